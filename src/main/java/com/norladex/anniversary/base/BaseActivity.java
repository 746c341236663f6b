/*
 * Template for the app's screens: onCreate calls empty hooks in a fixed order that subclasses fill
 * in. Because of that order, views exist before they are bound, and fields set in initView can be
 * used in bindListeners.
 */
package com.norladex.anniversary.base;

import android.app.Activity;
import android.os.Bundle;

import app.popup.ConfirmDialog;

/**
 * Builds every screen in the same order: binding, status bar, toolbar, data, views, listeners.
 */
public class BaseActivity<P> extends Activity {
    public P presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is made before any hook so each hook can use it; the default
        // createPresenter leaves it null.
        presenter = createPresenter();
        initBinding();
        initStatusBar();
        initToolbar();
        initData();
        initView();
        bindListeners();
    }

    public void initBinding() {
    }

    public void initStatusBar() {
    }

    public void initToolbar() {
    }

    public void initData() {
    }

    public void initView() {
    }

    public void bindListeners() {
    }

    public P createPresenter() {
        return null;
    }

    public void showConfirmDialog(String message, String cancel, String confirm, boolean cancelable,
                                  ConfirmDialog.ConfirmDialogListener listener) {
        // The dialog is shown and not kept; the listener receives it and must dismiss it.
        new ConfirmDialog(this, message, cancel, confirm, cancelable, listener).show();
    }
}
