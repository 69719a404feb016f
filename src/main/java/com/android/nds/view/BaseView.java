/*
 * Base for view wrappers: subclasses supply a class-name string, and the protected field can hold
 * an IView.
 */
package com.android.nds.view;

import com.android.it.IView;

public abstract class BaseView {

    protected IView view;

    protected abstract String getClsName();

}
