/*
 * Serializable acceptance-field entry for a multi-item list adapter, where getItemType turns
 * fieldType into a view type; Lombok equality also compares superclass state.
 */
package com.zenlabex.b2c.mvp.model.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class OrderConfirmBean extends MultiItemEntity implements Serializable {
  private int customAcceptanceProcessId;
  private int customProcessType;
  private String uploadContents;
  private String fieldName;
  private String fieldType;
  private String fieldRemark;
  private int  checkStatus;
  private String rejectReason;
  private String constructionGuidance;
  private String commonProblem;


  // photo/video fields use item type 1, text/judge fields item type 2
  @Override public int getItemType() {
    // A null fieldType throws NullPointerException here; matching is case-sensitive, so "Photo"
    // falls through.
    if (getFieldType().equals("photo") || getFieldType().equals("video") ) {
      return  1;
    }else if (getFieldType().equals("text") || getFieldType().equals("judge") ) {
      return  2;
    }
    // Any other value keeps the superclass item type.
    return super.getItemType();
  }
}
