/*
 * Reflective construction through one shared factory: it loads a class by name, finds its public
 * constructor for the given parameter types and invokes it with the given arguments.
 */
package com.android.nds.g;

/**
 * Builds the SDK's views by class name: the constructor with the given parameter types, or null.
 */
public class ViewFactory {

    private static final ViewFactory INSTANCE = new ViewFactory();

    public static ViewFactory getInstance() {
	return INSTANCE;
    }

    public Object createView(Class<?>[] parsClass, Object[] parsObject, String clsName) {
	try {
	    // Any exception, whether the class is unknown, no matching public constructor exists or
	    // the constructor throws, ends in the catch, so callers must check for null.
	    return Class.forName(clsName).getConstructor(parsClass).newInstance(parsObject);
	} catch (Exception e) {
	    return null;
	}
    }

}
