/*
 * Wraps a single boolean mode that the no-argument constructor leaves false and the one-argument
 * constructor sets directly.
 */
package com.taltalia.qvweb.device.bean.json.respond;



public class GetEnhancePtzRangeState {

    private boolean mode;

    public GetEnhancePtzRangeState() {
    }

    public GetEnhancePtzRangeState(boolean mode) {
        this.mode = mode;
    }

    public boolean getMode() {
        return mode;
    }

    public void setMode(boolean mode) {
        this.mode = mode;
    }

}
