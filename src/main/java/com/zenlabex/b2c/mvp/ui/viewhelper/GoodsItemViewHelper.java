/*
 * Fills a list row from either a collected-goods entry or a goods entry, choosing the branch by
 * the item's runtime type. Both paths load the image, set the name and new-item marker, format the
 * price, and set the address and goods type icon. The goods path also picks text and visibility by
 * goods type, service type, order status and the static UserHomeFragment.column value. Several
 * view lookups are null-checked, so layouts without those ids are tolerated; holder.getView gives
 * null for an id the row lacks.
 */
package com.zenlabex.b2c.mvp.ui.viewhelper;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.app.utils.TimeUtil;
import com.zenlabex.b2c.common.WEApplication;
import com.zenlabex.b2c.mvp.model.entity.BaseEntity;
import com.zenlabex.b2c.mvp.model.entity.TosGoods;
import com.zenlabex.b2c.mvp.model.entity.mine.TosGoodsCollect;
import com.zenlabex.b2c.mvp.ui.fragment.mine.UserHomeFragment;

public class GoodsItemViewHelper extends BaseViewHelper {

    public GoodsItemViewHelper(WEApplication application) {
        super(application);
    }

    /**
     * 刷新View
     */
    public void updateView(BaseViewHolder holder, BaseEntity item) {
        // A null holder or item leaves the row as it was.
        if (holder == null)
            return;
        if (item == null)
            return;
        // Items that are neither of these two types leave the row untouched.
        if (item instanceof TosGoodsCollect) {
            updateCollectGoodsView(holder, (TosGoodsCollect) item);
        } else if (item instanceof TosGoods) {
            updateGoodsView(holder, (TosGoods) item);
        }
    }

    private void updateCollectGoodsView(BaseViewHolder holder, TosGoodsCollect item) {
        loadImage(item.getGoodsImage(), (ImageView) holder.getView(R.id.iv_image));
        TextView tvNew = holder.getView(R.id.tv_new);
        TextView tvName = holder.getView(R.id.tv_name);

        // Goods types 0 and 5 show the new marker and prefix the name with a fixed label. Any
        // other type hides the marker with INVISIBLE, which keeps its space.
        if (item.getGoodsType() == 0 || item.getGoodsType() == 5) {
            tvNew.setVisibility(View.VISIBLE);
            tvName.setText(" 全新 " + item.getGoodsName());
        } else {
            tvNew.setVisibility(View.INVISIBLE);
            tvName.setText(item.getGoodsName());
        }

        // Formats to two decimals and strips a ".00" ending: 12 becomes "12.00" and then "12",
        // while 12.5 stays "12.50".
        holder.setText(R.id.tv_price, String.format("%1$.2f", item.getGoodsPrice()).replace(".00", ""));

        holder.setText(R.id.tv_viewer_num, "热度:" + item.getViewerNum());

        TextView tvLocation = holder.getView(R.id.tv_address);
        setAddress(item.getLocation(), tvLocation);

        // Uses the item's own goods type here, so types 0, 1 and 2 show an icon and others hide
        // it.
        ImageView ivLeft = holder.getView(R.id.iv_goods_type);
        setGoodsTypeIcon(item.getGoodsType(), ivLeft);

    }

    private void updateGoodsView(BaseViewHolder holder, TosGoods item) {
        loadImage(item.getImage(), (ImageView) holder.getView(R.id.iv_image));

        // Types 4, 5 and 6 show a type label instead of the goods name; every other type shows
        // getName() in the else branch.
        if (item.getGoodsType() == 4 || item.getGoodsType() == 5|| item.getGoodsType() == 6) {
            // A null or empty type name falls back to a fixed label.
            if (item.getGoodsTypeName() == null || "".equals(item.getGoodsTypeName())) {
                TextView tvNew = holder.getView(R.id.tv_new);
                TextView tvName = holder.getView(R.id.tv_name);

                // With column set to 1, type 5 also gets the new prefix in its text. In other
                // column modes the text is the same for both cases and only the marker visibility
                // differs.
                if (UserHomeFragment.column == 1) {
                    if (item.getGoodsType() == 0 || item.getGoodsType() == 5) {
                        tvNew.setVisibility(View.VISIBLE);
                        tvName.setText(" 全新 " + "类型: " + "其他");
                    } else {
                        tvNew.setVisibility(View.INVISIBLE);
                        tvName.setText("类型: " + "其他");
                    }
                } else {
                    if (item.getGoodsType() == 0 || item.getGoodsType() == 5) {
                        tvNew.setVisibility(View.VISIBLE);
                        tvName.setText("类型: " + "其他");
                    } else {
                        tvNew.setVisibility(View.INVISIBLE);
                        tvName.setText("类型: " + "其他");
                    }
                }
            } else {
                TextView tvNew = holder.getView(R.id.tv_new);
                TextView tvName = holder.getView(R.id.tv_name);

                if (UserHomeFragment.column == 1) {
                    if (item.getGoodsType() == 0 || item.getGoodsType() == 5) {
                        tvNew.setVisibility(View.VISIBLE);
                        tvName.setText(" 全新 " + "类型: " + item.getGoodsTypeName());
                    } else {
                        tvNew.setVisibility(View.INVISIBLE);
                        tvName.setText("类型: " + item.getGoodsTypeName());
                    }
                } else {
                    if (item.getGoodsType() == 0 || item.getGoodsType() == 5) {
                        tvNew.setVisibility(View.VISIBLE);
                        tvName.setText("类型: " + item.getGoodsTypeName());
                    } else {
                        tvNew.setVisibility(View.INVISIBLE);
                        tvName.setText("类型: " + item.getGoodsTypeName());
                    }
                }
            }

            // Type 4 describes its service: service types 0 and 1 get their own labels, and any
            // other value gets a third. Types 5 and 6 show the stock count, so a count of 3 yields
            // the label followed by "3".
            TextView tvGoodsInfo = holder.getView(R.id.tv_goods_info);
            if (tvGoodsInfo != null) {
                tvGoodsInfo.setVisibility(View.VISIBLE);

                if (item.getGoodsType() == 4) {
                    if (item.getServiceType() == 0) {
                        tvGoodsInfo.setText("服务：维修");
                    } else if (item.getServiceType() == 1) {
                        tvGoodsInfo.setText("服务：安装");
                    } else {
                        tvGoodsInfo.setText("服务：其他");
                    }
                } else {
                    tvGoodsInfo.setText("数量: ");
                    tvGoodsInfo.append("" + item.getStoreCount());
                }
            }

            // Only type 4 changes the grab button. Order status 7 makes it a clickable red button;
            // any other status makes it grey and not clickable.
            TextView tvGrab = holder.getView(R.id.tv_grab);
            if (item.getGoodsType() == 4 && item.getOrderStatus() == 7) {
                tvGrab.setVisibility(View.VISIBLE);
                tvGrab.setText("接单");
                tvGrab.setClickable(true);
                // Colours are read through the current activity's resources, fetched from the app
                // manager.
                tvGrab.setTextColor(getCurrentActivity().getResources().getColor(R.color.color_FF4B4B));
                tvGrab.setBackgroundResource(R.drawable.home_button_selected);
            } else if (item.getGoodsType() == 4) {
                tvGrab.setVisibility(View.VISIBLE);
                tvGrab.setText("已接单");
                tvGrab.setClickable(false);
                tvGrab.setTextColor(getCurrentActivity().getResources().getColor(R.color.color_C7C7C7));
                tvGrab.setBackgroundResource(R.drawable.home_button_unselected);
            }
        } else {
            // Types outside 4 to 6 hide the info line with GONE and show the plain goods name.
            TextView tvNew = holder.getView(R.id.tv_new);
            TextView tvName = holder.getView(R.id.tv_name);

            TextView tvGoodsInfo = holder.getView(R.id.tv_goods_info);
            if (tvGoodsInfo != null) {
                tvGoodsInfo.setVisibility(View.GONE);
            }

            // With column 1, a non-new item removes the marker with GONE and frees its space;
            // other column values use INVISIBLE, which keeps the gap.
            if (UserHomeFragment.column == 1) {
                if (item.getGoodsType() == 0 || item.getGoodsType() == 5) {
                    tvNew.setVisibility(View.VISIBLE);
                    tvName.setText(item.getName());
                } else {
                    tvNew.setVisibility(View.GONE);
                    tvName.setText(item.getName());
                }
            } else {
                if (item.getGoodsType() == 0 || item.getGoodsType() == 5) {
                    tvNew.setVisibility(View.VISIBLE);
                    tvName.setText(item.getName());
                } else {
                    tvNew.setVisibility(View.INVISIBLE);
                    tvName.setText(item.getName());
                }
            }
        }

        // Fills the separate multi-line tv_info view, which is independent of tv_goods_info set
        // above.
        setGoodsInfo(holder, item);

        // Type 4 hides the price, the currency sign and the heat count. Every other type shows
        // them first, and the checks below then adjust the heat count.
        if (item.getGoodsType() != 4) {
            holder.setText(R.id.tv_viewer_num, "热度: " + item.getViewerNum());
            holder.setText(R.id.tv_price, String.format("%1$.2f", item.getPrice()).replace(".00", ""));

            holder.setVisible(R.id.tv_price, true);
            holder.setVisible(R.id.tv_char, true);
            holder.setVisible(R.id.tv_viewer_num, true);
        }else {
            holder.setVisible(R.id.tv_price, false);
            holder.setVisible(R.id.tv_char, false);
            holder.setVisible(R.id.tv_viewer_num, false);
        }
        // Order matters here: for type 5 or 6, the heat count set visible above is hidden again. A
        // type 5 item therefore ends with its price shown and its heat count hidden.
        if (item.getGoodsType() == 5 || item.getGoodsType() == 6) {
            holder.setVisible(R.id.tv_viewer_num, false);
        }
        if (item.getGoodsType() == 2) {
            holder.setVisible(R.id.tv_viewer_num, true);
        }

        TextView tvLocation = holder.getView(R.id.tv_address);
        setAddress(item.getLocation(), tvLocation);

        ImageView ivLeft = holder.getView(R.id.iv_goods_type);
        if (ivLeft != null) {
            // Passing -1 reaches the else branch of setGoodsTypeIcon, so the type icon is always
            // hidden for TosGoods rows.
            setGoodsTypeIcon(-1, ivLeft);
        }
    }

    private void setGoodsInfo(BaseViewHolder holder, TosGoods item) {
        TextView tvInfo = holder.getView(R.id.tv_info);
        if (tvInfo == null) {
            return;
        }
        // Only types 4 to 6 get info text; type 3 or type 7, for example, hides the view.
        if (item.getGoodsType() > 6 || item.getGoodsType() < 4) {
            tvInfo.setVisibility(View.GONE);
        } else {
            StringBuffer sb = new StringBuffer();
            if (sb.length() > 0) {
                sb.append("\n");
            }
            // Type 4 lists its service only when getFault() is non-null. Otherwise it falls
            // through to the stock count, like types 5 and 6.
            if (item.getGoodsType() == 4 && item.getFault() != null) {
                if (item.getServiceType() == 0) {
                    sb.append("服务：维修");
                } else if (item.getServiceType() == 1) {
                    sb.append("服务：安装");
                } else {
                    sb.append("服务：其他");
                }
            } else {
                sb.append("数量: ");
                sb.append(item.getStoreCount());
            }

           // Type 4 also gets a second line with its create time, converted from one TimeUtil
           // format to another.
           if (item.getGoodsType() == 4) {
                String stringDate = TimeUtil.getStringDate(item.getCreateTime(), TimeUtil.format.time_19, TimeUtil.format.time_point_10);
                sb.append("\n" + "时间: ");
                sb.append(stringDate);
            }
            tvInfo.setText(sb.toString());
            tvInfo.setVisibility(View.VISIBLE);
        }
    }

    private void setGoodsTypeIcon(int goodsType, ImageView ivGoodsType) {
        if (ivGoodsType == null) {
            return;
        }
        // Types 0 and 1 share one icon and type 2 has its own. Every other value, -1 included,
        // hides the view.
        ivGoodsType.setVisibility(View.VISIBLE);
        if (goodsType == 0) {
            ivGoodsType.setImageResource(R.mipmap.icon_collect_ershou);
        } else if (goodsType == 1) {
            ivGoodsType.setImageResource(R.mipmap.icon_collect_ershou);
        } else if (goodsType == 2) {
            ivGoodsType.setImageResource(R.mipmap.icon_collect_xinpingfenxiao);
        } else {
            ivGoodsType.setVisibility(View.GONE);
        }
    }

    private void setAddress(String location, TextView tvAddress) {
        if (tvAddress == null) {
            return;
        }
        if (location != null) {
            // Three comma-separated parts show the last two joined by a space, so "a,b,c" gives "b
            // c". Any other count, such as "a,b", shows the raw string.
            String[] parts = location.split(",");
            if (parts.length == 3)
                tvAddress.setText(parts[1] + " " + parts[2]);
            else
                tvAddress.setText(location);
            tvAddress.setVisibility(View.VISIBLE);
        } else {
            // A null location removes the address view with GONE.
            tvAddress.setVisibility(View.GONE);
        }
    }

}
