/*
 * Holds three public mutable strings for one image: url, path and compressPath.
 */
package com.zenlabex.b2c.mvp.model.entity;

public class UploadImageBean {

    public String url;
    public String path;
    public String compressPath;
}
