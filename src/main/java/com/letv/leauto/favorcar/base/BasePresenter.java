package com.letv.leauto.favorcar.base;

public class BasePresenter<V> {
    private V view;

    public void attach(V view) {
        this.view = view;
    }

    public void detach() {
        this.view = null;
    }

    public V getView() {
        return view;
    }
}
