package com.quavero.model.adatper;

/** One home banner page; only the image is shown, the title argument is not kept. */
public class MainBannerBean {
    public String img;

    public MainBannerBean(String img, String title) {
        this.img = img;
    }
}
