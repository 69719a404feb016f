package com.android.nds.g;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;

public class ViewFactoryTest {

    @Test
    public void callsTheNamedClassConstructorWithThoseTypesOrGivesNull() {
        ViewFactory factory = ViewFactory.getInstance();
        Object built = factory.createView(new Class<?>[] { String.class }, new Object[] { "ad" }, "java.lang.StringBuilder");
        assertEquals("ad", built.toString());
        assertNull(factory.createView(new Class<?>[] { String.class }, new Object[] { "ad" }, "no.such.View"));
        assertNull(factory.createView(new Class<?>[] { Context.class }, new Object[] { null }, "java.lang.StringBuilder"));
    }
}
