/*
 * Wraps a HashMap of assets and records in type which constructor built it.
 */
package model2;

import java.util.HashMap;

import slots.Slot;

public final class HtmlMeta {
    public final int type;
    public final HashMap assets;

    public HtmlMeta(HashMap assets) {
        this.type = 0;
        this.assets = assets;
    }

    public HtmlMeta() {
        this.type = 1;
        new Slot(0);
        this.assets = new HashMap<>();
    }

    public String toString() {
        // Only instances built from a supplied map (type 0) print their assets; the no-argument
        // form falls back to Object.toString.
        switch (type) {
            case 0:
                return "HtmlMeta(assets=" + this.assets + ")";
            default:
                return super.toString();
        }
    }
}
