/*
 * Review data for a repair order's photos and reported facts. Each photo group is a list of image
 * strings beside its own remarks string, and the actual fault and repair method are texts with
 * their own remarks as well.
 */
package com.zenlabex.b2c.mvp.model.entity;

import java.util.List;

import lombok.Data;

/**
 * 维修单图片审核: each photo group with its review remark.
 */
@Data
public class PictureCheckBean {
    private List<String> imagesList;
    private String imagesRemarks;
    private List<String> repairFrontImagesList;
    private String repairFrontImagesRemarks;
    private List<String> repairAfterImagesList;
    private String repairAfterImagesRemarks;
    private List<String> voucherImageList;
    private String voucherImageRemarks;
    private List<String> sendBackImageList;
    private String sendBackImageRemarks;
    private List<String> voucherSendBackImageList;
    private String voucherSendBackImageRemarks;
    private String realityFault;
    private String realityFaultRemarks;
    private String realityRepairMethod;
    private String realityRepairMethodRemarks;
}
