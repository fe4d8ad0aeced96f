/*
 * Data bean for shared material whose image count sets both a grid column count and its multi-item
 * view type; Lombok generates accessors, and its equals and hashCode include superclass state.
 */
package com.zenlabex.b2c.mvp.model.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class ShareMaterialBean extends MultiItemEntity implements Serializable {

    private int goodsId;
    private int materialId;
    private int materialType;
    private String providerHeader;
    private String providerName;
    private String description;
    private List<String> images;
    private String videoUrl;
    private int collect;
    private int saveCount;
    private int likeCount;

    /**
     * Null or empty gives 0, one image 1, two or four images 2, and three, five or more images 3.
     */
    public int getColumnCount(){
        if (images == null || images.size() == 0){
            return 0;
        }
        int size = images.size();
        if (size == 1){
            return 1;
        }else if (size == 2 || size == 4){
            return 2;
        }else {
            return 3;
        }
    }

    @Override
    public int getItemType() {
        // Reusing the column count keeps item types within 0 to 3.
        return getColumnCount();
    }
}
