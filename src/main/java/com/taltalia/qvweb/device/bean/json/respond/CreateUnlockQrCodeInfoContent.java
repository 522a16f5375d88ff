/*
 * Holds the result of creating an unlock QR code: a newqrcode string and a url string, each null
 * when the JSON lacks it.
 */
package com.taltalia.qvweb.device.bean.json.respond;



public class CreateUnlockQrCodeInfoContent {

    private String newqrcode;

    private String url;

    public String getNewqrcode() {
        return newqrcode;
    }

    public void setNewqrcode(String newqrcode) {
        this.newqrcode = newqrcode;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
