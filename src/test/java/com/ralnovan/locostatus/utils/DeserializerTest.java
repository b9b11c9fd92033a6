package com.ralnovan.locostatus.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.ralnovan.locostatus.datamodel.LocoData;
import com.ralnovan.locostatus.datamodel.RbeData;

import org.junit.Test;

public class DeserializerTest {

    private final Gson gson = new GsonBuilder()
            .registerTypeAdapter(LocoData.class, new LocoDataDeserializer())
            .registerTypeAdapter(RbeData.class, new RbeDataDeserializer())
            .create();

    @Test
    public void locoFieldsThatAreAbsentNullEmptyOrNotNumbersBecomeNull() {
        LocoData loco = gson.fromJson("{\"locoLetter\":\"DF\",\"locoNumber\":null,\"priceInThousand\":\"\","
                + "\"purchasedYear\":\"abc\",\"tareWeight\":\"74\",\"life\":35}", LocoData.class);

        assertNull(loco.getId());
        assertEquals("DF", loco.getLocoLetter());
        assertNull(loco.getLocoNumber());
        assertNull(loco.getPriceInThousand());
        assertNull(loco.getPurchasedYear());
        assertEquals(Integer.valueOf(74), loco.getTareWeight());
        assertEquals(Integer.valueOf(35), loco.getLife());
    }

    @Test
    public void locoIdThatIsNotANumberFailsTheRecord() {
        assertThrows(JsonParseException.class, () -> gson.fromJson("{\"id\":\"abc\"}", LocoData.class));
    }

    @Test
    public void rbeNumbersFallBackToZeroAndTextStaysAsGiven() {
        RbeData rbe = gson.fromJson("{\"rbeNumber\":3020,\"length\":\"12.5\",\"width\":\"3\",\"height\":null,"
                + "\"tareWeight\":\"\",\"seats\":\"\"}", RbeData.class);

        assertEquals("3020", rbe.getRbeNumber());
        assertEquals(0, rbe.getLength());
        assertEquals(3, rbe.getWidth());
        assertEquals(0, rbe.getHeight());
        assertEquals(0.0, rbe.getTareWeight(), 0);
        assertEquals("", rbe.getSeats());
        assertNull(rbe.getRbeType());
        assertEquals(12.5, gson.fromJson("{\"tareWeight\":\"12.5\"}", RbeData.class).getTareWeight(), 0);
    }
}
