/*
 * Declares the editors' page presenter calls: set up once, then load or refresh.
 */
package com.calleno.shoppingguide.page.index.editor.presenter;

public interface EditorSayPresenter {
    void init();

    void load();

    void refresh();
}
