/*
 * Extends the adapter library's MultiItemEntity without adding any fields or methods.
 */
package com.zenlabex.b2c.mvp.model.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class BaseEntity extends MultiItemEntity {
}
