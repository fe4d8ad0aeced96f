/*
 * Binds one repair or installation order into a list row and wires the row's three action buttons
 * to actions chosen from the order's state. The adapter calls the public updateItemView for each
 * row. It records the list, adapter and row view, fills in text and images, and then setButton
 * picks each button's label, colour and listener from the order's status and flags. Network
 * actions go through doHttpRequest with a numeric code (1 cancel, 2 return, 5 contact service, 6
 * cancel hang-up), and onSucceed uses that code to route the reply. Clicks that finish later leave
 * their order in mPendingOrder or under the "tosGoodsOrder" key of the application object store;
 * the result handlers read it back, change the list or the order, and rebind the whole adapter.
 */
package com.zenlabex.b2c.mvp.ui.viewhelper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.utils.KeyboardUtils;
import com.blankj.utilcode.utils.SizeUtils;
import com.blankj.utilcode.utils.TimeUtils;
import com.blankj.utilcode.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jess.arms.utils.UiUtils;
import com.orhanobut.logger.Logger;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.app.utils.TimeUtil;
import com.zenlabex.b2c.common.TosUrls;
import com.zenlabex.b2c.common.WEApplication;
import com.zenlabex.b2c.mvp.model.entity.TosGoodsOrder;
import com.zenlabex.b2c.mvp.model.entity.TosUserInfo;
import com.zenlabex.b2c.mvp.ui.activity.MainActivity;
import com.zenlabex.b2c.mvp.ui.dialog.OrderInsureDialog;
import com.zenlabex.b2c.mvp.ui.popwindow.SelectReasonPopup;
import com.zenlabex.b2c.mvp.ui.popwindow.ServerSetTimePopWindow;
import com.zenlabex.b2c.mvp.ui.popwindow.ServicePricePopup;
import com.zenlabex.b2c.mvp.ui.popwindow.TosPopupDialog;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.zenlabex.b2c.nohttp.BaseRequest;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import java.math.BigDecimal;
import java.util.List;

public class RepairOrderItemHelper extends BaseItemHelper {
    /**
     * The adapter's own backing list. Cancel and return results remove orders from it directly
     * before notifyDataSetChanged, so it must be the same list the adapter displays.
     */
    private List<TosGoodsOrder> mList;
    private BaseQuickAdapter mAdapter;
    private BaseViewHolder mHolder;
    /**
     * The order whose cancel or return was last confirmed. A single field serves both flows, so
     * only the most recent confirm is remembered.
     */
    private TosGoodsOrder mPendingOrder;
    /**
     * The convert view of the most recently bound row. Every popup and dialog uses it as its
     * anchor, and each call to updateItemView replaces it.
     */
    private View mConvertView;
    private ServicePricePopup mPricePopup;
    private TosPopupDialog dialog, mCallDialog, mCancelDialog, mReturnDialog;
    private SelectReasonPopup mAppointPopup, mHangupPopup;
    private OrderInsureDialog mInsureDialog;
    /**
     * Read during every bind, so a change only shows on rows bound afterwards, for example after
     * the adapter is notified.
     */
    private boolean mShowReason;
    /**
     * Built on first use in showServerSetTime rather than in initPopups.
     */
    private ServerSetTimePopWindow mServerSetTimePopWindow;

    /**
     * Turns the hang-up section on or off for every row bound after this call.
     */
    public void setShowReason(boolean showReason) {
        mShowReason = showReason;
    }

    /**
     * Creates the shared dialogs and popups once, so every row reuses the same instances and only
     * their contents and listeners change per click.
     */
    public RepairOrderItemHelper(Context mContext) {
        super(mContext);
        initPopups();
    }

    /**
     * Must run on each bind before any click handler fires, because the result handlers use the
     * list and adapter stored here. updateItemView also replaces the popup anchor with this
     * holder's view.
     */
    public void updateItemView(List<TosGoodsOrder> list, BaseQuickAdapter adapter, BaseViewHolder holder, TosGoodsOrder item) {
        mList = list;
        mAdapter = adapter;
        mConvertView = holder.getConvertView();
        updateItemView(holder, item);
    }

    /**
     * 刷新单个item
     *
     * @param holder
     * @param order
     */
    private void updateItemView(BaseViewHolder holder, final TosGoodsOrder order) {
        // Any exception during binding is printed and the remaining steps for this row are
        // skipped. For example, an order with no user object throws on the avatar line, and the
        // row then keeps what its recycled view showed before.
        try {
            //用户头像
            ImageView image_user_header = holder.getView(R.id.iv_user_header);
            loadImage(image_user_header, order.getUser().getAvator());
            //用户昵称
            holder.setText(R.id.tv_user_name, order.getUser().getNickname());
            //设备图片
            if (order.getOrderGoods() != null) {
                ImageView iv_order_image = holder.getView(R.id.iv_order_image);
                loadImage(iv_order_image, order.getOrderGoods().getImage());
            }
            //订单号
            holder.setText(R.id.tv_order_sn, "订单号：" + order.getOrderSn());
            //地址
            if (holder.getView(R.id.tv_order_repair_address) != null) {
                holder.setText(R.id.tv_order_repair_address, "地址：" + order.getRepairAddress());
            }
            //设备名称
            if (order.getOrderGoods() != null) {
                holder.setText(R.id.tv_order_type_name, "类型：" + order.getOrderGoods().getGoodsTypeName());
            }
            //服务类型
            if (order.getServiceType() == 0) {
                holder.setText(R.id.tv_order_service_type, "服务：维修");
            } else {
                holder.setText(R.id.tv_order_service_type, "服务：安装");
            }
            // A seller-changed flag of 1 shows the transfer badge; any other value hides the badge
            // but keeps its space, because INVISIBLE is used rather than GONE.
            if (order.getSellerUserChanged() == 1) {//1代表转单
                holder.getView(R.id.iv_order_change).setVisibility(View.VISIBLE);
            } else {
                holder.getView(R.id.iv_order_change).setVisibility(View.INVISIBLE);
            }

            //订单金额
            holder.setText(R.id.tv_order_amount, "¥" + order.getPaymentAmount().setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString());
            // The amount above is rounded half-up to two places and then stripped of trailing
            // zeros, so 12.50 shows as ¥12.5 and 100 shows as ¥100, because toPlainString avoids
            // the 1E+2 form. Tapping the amount opens the price breakdown popup for this order.
            holder.getView(R.id.tv_order_amount).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The popup is measured first so its size is known. Its right edge is placed
                    // at the amount's left edge.
                    int[] location = new int[2];
                    v.getLocationOnScreen(location);
                    //window在anchor的y轴上的坐标 = anchor的y坐标-popup窗口的高
                    mPricePopup.setGoodsOrder(order);
                    mPricePopup.measureWidthHeight();
                    // If the amount sits lower on screen than the popup is tall, the popup opens
                    // above it. For example, y = 800 with a height of 300 opens at y = 500.
                    // Otherwise, for example with y = 200, it opens below at 200 plus 17dp, so it
                    // is not cut off at the top.
                    if (location[1] > mPricePopup.getPopupHeight()) {
                        mPricePopup.showAtLocation(mConvertView, Gravity.NO_GRAVITY, location[0] - mPricePopup.getPopupWidth(), location[1] - mPricePopup.getPopupHeight());
                    } else {
                        mPricePopup.showAtLocation(mConvertView, Gravity.NO_GRAVITY, location[0] - mPricePopup.getPopupWidth(), location[1] + SizeUtils.dp2px(17));
                    }
                }
            });
            //订单状态
            setOrderStatus(holder, order);
            //创建时间
            setCreateTime(holder, order);
            //按钮状态
            setButton(holder, order);
            //挂起原因
            setHangupReason(holder, order);

            //没有修改订单权利
            if (TosUserInfo.getInstance().getTeamStatus() == 1 && order.getSellerUserChanged() == 1) {
                // This runs after setButton, so for team status 1 on a transferred order it
                // overrides whatever buttons setButton just showed.
                holder.getView(R.id.tv_button_1).setVisibility(View.GONE);
                holder.getView(R.id.tv_button_2).setVisibility(View.GONE);
                holder.getView(R.id.tv_button_3).setVisibility(View.GONE);
            }

            holder.convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The order is stored in the application object store before navigation, and
                    // only its id is passed to the detail page.
                    WEApplication.getInstance().putObject("tosGoodsOrder", order);
                    Navigation.goOrderDetailPage((Activity) getContext(), order.getId());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setCreateTime(BaseViewHolder holder, final TosGoodsOrder order) {
        //订单创建时间
        String mCreateTime = order.getCreateTime();
        // Reformats the raw creation time from the time_19 pattern to the time_10 pattern of
        // TimeUtil.
        String mNewCreateTime = TimeUtil.getStringDate(mCreateTime, TimeUtil.format.time_19, TimeUtil.format.time_10);
        holder.setText(R.id.tv_order_create_time, mNewCreateTime);
    }

    private void setHangupReason(BaseViewHolder holder, final TosGoodsOrder order) {
        LinearLayout layout = holder.getView(R.id.ll_hangup);
        // This is controlled only by the helper-wide flag, not by the order's own hang-up status.
        if (mShowReason) {
            layout.setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_hangup_time, "预约时间：" + order.getHangUpTime());
            holder.setText(R.id.tv_hangup_reason, "挂起原因：" + order.getHangUpName());
            // An empty remark shows as "无"; a null remark throws and is caught by the bind's try
            // block.
            holder.setText(R.id.tv_hangup_remark, "挂起备注：" + (order.getHangUpMark().length() == 0 ? "无" : order.getHangUpMark()));
        } else {
            layout.setVisibility(View.GONE);
        }
    }

    /**
     * Maps status codes to labels: 8 accepted, 2 or 3 in repair, 16 awaiting acceptance, 17
     * awaiting settlement, 1 or 5 completed. Any other status leaves the text unchanged.
     */
    private void setOrderStatus(BaseViewHolder holder, final TosGoodsOrder order) {
        //已接单
        if (order.getOrderStatus() == 8) {
            holder.setText(R.id.tv_order_status, "已接单");
            //维修中||已安装
        } else if (order.getOrderStatus() == 2 || order.getOrderStatus() == 3) {
            holder.setText(R.id.tv_order_status, "维修中");
            //待验收
        } else if (order.getOrderStatus() == 16) {
            holder.setText(R.id.tv_order_status, "待验收");
            //待结算
        } else if (order.getOrderStatus() == 17) {
            holder.setText(R.id.tv_order_status, "待结算");
            //已完成||已结束
        } else if (order.getOrderStatus() == 1 || order.getOrderStatus() == 5) {
            holder.setText(R.id.tv_order_status, "已完成");
        }
    }

    /**
     * Chooses up to three buttons per status. Button1 is white and used for secondary actions,
     * button2 is yellow and used for the main next step, and button3 is white and optional.
     */
    private void setButton(final BaseViewHolder holder, final TosGoodsOrder order) {
        TextView button1 = holder.getView(R.id.tv_button_1);
        TextView button2 = holder.getView(R.id.tv_button_2);
        TextView button3 = holder.getView(R.id.tv_button_3);
        // All three buttons are hidden first because row views are recycled. Without this, a
        // button from a previously bound order would stay visible with its old listener.
        button1.setVisibility(View.GONE);
        button2.setVisibility(View.GONE);
        button3.setVisibility(View.GONE);
        if (order.getOrderStatus() == 8) {//已接单
            // For team status 2 on a transferred order, button1 confirms a return (request code 2)
            // instead of a cancel.
            if (TosUserInfo.getInstance().getTeamStatus() == 2 && order.getSellerUserChanged() == 1) {
                setButton4FFFFFF(button1, "取消订单", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mReturnDialog.setLeftButton("取消", null)
                                .setRightButton("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Remembers the order whose confirm was tapped, so
                                        // parseReturnOrderResult can remove it from mList.
                                        // Only one pending row is tracked, and a later confirm
                                        // replaces it.
                                        mHolder = holder;
                                        mPendingOrder = order;
                                        postReturnOrderRequest(order.getId());
                                    }
                                })
                                .showAtCenter(mConvertView);
                    }
                });
            } else {
                // A show-cancel value of 0 turns button1 into map navigation. Any other value
                // offers a cancel, which sends request code 1 with the order id and goods id.
                if (order.getShowCancel() == 0) {//不可以取消
                    setButton4FFFFFF(button1, "地址导航", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Navigation.goMapPage(getContext(), order.getId());
                        }
                    });
                } else {//可以取消
                    setButton4FFFFFF(button1, "取消订单", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mCancelDialog
                                    .setLeftButton("取消", null)
                                    .setRightButton("确定", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Same as the return flow. The cancel success handler
                                            // removes the stored order from mList.
                                            mHolder = holder;
                                            mPendingOrder = order;
                                            postCancelOrderRequest(order.getId(), order.getGoodsId());
                                        }
                                    })
                                    .showAtCenter(mConvertView);
                        }
                    });
                }
            }
            // With no visit time set, button2 books one. Once a time is set, a set-out value of 0
            // offers departure, and any other value offers on-site sign-in.
            if (order.getServerSetTime() != null) {
                if (order.getSetOut() == 0) {//0代表未出发
                    setButton4F7CB40(button2, "出发", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The insure dialog fetches server info for this order. The order is
                            // stored under "tosGoodsOrder" so that onInsureSuccess can set it to
                            // departed and not cancellable. After rebinding, the row then shows
                            // map navigation and sign-in.
                            mInsureDialog.setOrderId(order.getId());
                            mInsureDialog.getQueryServerInfoRequest();
                            MainActivity.mRepairOrderItemHelper = RepairOrderItemHelper.this;
                            WEApplication.getInstance().putObject("tosGoodsOrder", order);
                        }
                    });
                } else {//1代表已出发
                    setButton4F7CB40(button2, "现场签到", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Navigation.goSceneSignPage(getContext(), order, 1, 0, 0);
                        }
                    });
                }
            } else {
                setButton4F7CB40(button2, "预约上门时间", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showServerSetTime(order);
                    }
                });
            }
            if (TosUserInfo.getInstance().getTeamStatus() == 1) {
                // The transfer button shows only for team status 1 while the current time is
                // before the limit time. For example, a limit one hour ahead shows it, and a past
                // or null limit hides it.
                if (order.getLimitChangedOrderTime() != null && TimeUtils.getNowTimeMills() < TimeUtils.string2Millis(order.getLimitChangedOrderTime())) {//限制显示转单
                    setButton4FFFFFF(button3, "转单", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Navigation.goLeaderChangePage(getContext(), order.getId());
                        }
                    });
                }
            }
            //维修中||已安装
        } else if (order.getOrderStatus() == 2 || order.getOrderStatus() == 3) {
            // A hang-up status of 0 opens the reason popup. A status of 1 sends request code 6,
            // and parseHangupCancelResult then resets the stored order to 0, so the row offers
            // hang-up again. Other values show no button1.
            if (order.getHangUpStatus() == 0) {//订单未挂起
                setButton4FFFFFF(button1, "挂起", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WEApplication.getInstance().putObject("tosGoodsOrder", order);
                        mHangupPopup.setOrderId(order.getId());
                        mHangupPopup.getHangupReasonRequest();
                        mHangupPopup.showAtLocation(mConvertView, Gravity.BOTTOM, 0, 0);
                    }
                });
            } else if (order.getHangUpStatus() == 1) {//订单已挂起
                setButton4FFFFFF(button1, "取消挂起", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WEApplication.getInstance().putObject("tosGoodsOrder", order);
                        // The order is stored first because the cancel-hang-up reply carries no
                        // order, and parseHangupCancelResult reads it back from the store.
                        getHangupCancelRequest(order.getId());
                    }
                });
            }
            // A rejected receipt takes priority over the process type and reopens the picture
            // check page in mode 1.
            if (order.getRejectReceipt() == 1) {//验收单被驳回
                setButton4F7CB40(button2, "重新上传", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WEApplication.getInstance().putObject("tosGoodsOrder", order);
                        Navigation.goPictureCheckPage(getContext(), order.getId(), 1);
                    }
                });
            } else {
                // Process 0 leads to either the write-off code page or the receipt upload,
                // depending on write-off status. Processes 1 to 3 open the site work page and pass
                // that number. Any other value leaves button2 hidden.
                if (order.getShowRepairOrderCustomProcess() == 0) {//默认流程
                    if (order.getWriteOffStatus() == 1) {//需要核销码
                        setButton4F7CB40(button2, "填写核销码", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Navigation.goCheckCodePage(getContext(), order);
                            }
                        });
                    } else {//不需要核销码
                        setButton4F7CB40(button2, "上传验收单", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Records the order id on MainActivity and stops its location
                                // updates, if any are running, before the receipt upload page
                                // opens.
                                MainActivity.mOrderId = order.getId();
                                if (MainActivity.mLocationUtils != null) {
                                    MainActivity.mLocationUtils.stopBDLocation();
                                }
                                Navigation.goUploadReceiptPage(getContext(), order, 1, 0);
                            }
                        });
                    }
                } else if (order.getShowRepairOrderCustomProcess() == 1) {//定制流程
                    setButton4F7CB40(button2, "现场作业", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Navigation.goSiteWorkPage(getContext(), order.getId(), 1, order);
                        }
                    });
                } else if (order.getShowRepairOrderCustomProcess() == 2) {//定制流程
                    setButton4F7CB40(button2, "现场作业", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Navigation.goSiteWorkPage(getContext(), order.getId(), 2, order);
                        }
                    });
                } else if (order.getShowRepairOrderCustomProcess() == 3) {//定制流程
                    setButton4F7CB40(button2, "现场作业", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Navigation.goSiteWorkPage(getContext(), order.getId(), 3, order);
                        }
                    });
                }
            }
            // The spare-part quote button depends only on its flag, independent of button1 and
            // button2.
            if (order.isShowSparePartAskButton()) {
                setButton4FFFFFF(button3, "备件报价", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Navigation.goRepairQuotePage(getContext(), order.getId());
                    }
                });
            }
            //待验收
        } else if (order.getOrderStatus() == 16) {
            // At status 16, contact service uses white button1, while at statuses 17, 1 and 5 it
            // uses yellow button2. All of them send request code 5.
            setButton4FFFFFF(button1, "联系客服", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getContactServiceRequest(order.getId());
                }
            });
            // A rejected status of 1 reopens the picture check page in mode 2 and skips the
            // completion buttons.
            if (order.getRejectedStatus() == 1) {//需要重新上传
                setButton4F7CB40(button2, "重新上传", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WEApplication.getInstance().putObject("tosGoodsOrder", order);
                        Navigation.goPictureCheckPage(getContext(), order.getId(), 2);
                    }
                });
            } else {
                // Both flags open sign-in with final arguments 1 and 1. Sign-in alone opens it
                // with 0 and 1. The certificate flag alone opens the receipt page instead. With
                // neither flag, button2 stays hidden.
                if (order.isShowPerfectSignInInformationButton() && order.isShowImproveTheMaintenanceCertificateButton()) {
                    setButton4F7CB40(button2, "完善签到信息", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Navigation.goSceneSignPage(getContext(), order, 1, 1, 1);
                        }
                    });
                } else if (order.isShowPerfectSignInInformationButton()) {
                    setButton4F7CB40(button2, "完善签到信息", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Navigation.goSceneSignPage(getContext(), order, 1, 0, 1);
                        }
                    });
                } else if (order.isShowImproveTheMaintenanceCertificateButton()) {
                    setButton4F7CB40(button2, "完善验收单", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Navigation.goUploadReceiptPage(getContext(), order, 1, 1);
                        }
                    });
                }
            }
            //待结算
        } else if (order.getOrderStatus() == 17) {
            setButton4F7CB40(button2, "联系客服", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getContactServiceRequest(order.getId());
                }
            });
            //已完成||已结束
        } else if (order.getOrderStatus() == 1 || order.getOrderStatus() == 5) {
            setButton4F7CB40(button2, "联系客服", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getContactServiceRequest(order.getId());
                }
            });
        }
    }

    /**
     * 预约上门时间弹窗
     * @param order
     */
    private void showServerSetTime(final TosGoodsOrder order) {
        // Reused after first creation. The callbacks below are replaced on every call so that they
        // refer to the order that was just tapped.
        if (mServerSetTimePopWindow == null) {
            mServerSetTimePopWindow = ServerSetTimePopWindow.newInstance(getContext());
        }
        mServerSetTimePopWindow.setOnCallback(new ServerSetTimePopWindow.OnCallback() {
            @Override
            public void call(int id, String result, String message) {
                // An id of 0 returns without changing the order or showing a message.
                if (id == 0) {
                    return;
                }
                // The booked time and remark are written into the order in memory, and the full
                // rebind then shows the departure button in place of booking.
                order.setServerSetTime(result);
                order.setServerSetTimeRemarks(message);
                mAdapter.notifyDataSetChanged();
                KeyboardUtils.hideSoftInput((Activity) getContext());
                UiUtils.makeText("预约成功");
            }
        });
        mServerSetTimePopWindow.setOnReasonClickListener(new ServerSetTimePopWindow.OnReasonClickListener() {
            @Override
            public void OnReasonClick() {
                // The reason link opens the appointment reason popup for the same order, anchored
                // to the last bound row.
                mAppointPopup.setOrderId(order.getId());
                mAppointPopup.getAppointReasonRequest();
                mAppointPopup.showAtLocation(mConvertView, Gravity.BOTTOM, 0, 0);
            }
        });
        mServerSetTimePopWindow.setOrderId(order.getId());
        mServerSetTimePopWindow.setCustomerPhone(order.getCustomerPhone());
        // Opens from the activity's decor view rather than the row, so getContext must be an
        // Activity here.
        mServerSetTimePopWindow.showAtBottom(((Activity) getContext()).getWindow().getDecorView());
    }

    /**
     * 设置黄色按钮
     *
     * @param button
     * @param string
     * @param listener
     */
    private void setButton4F7CB40(TextView button, String string, View.OnClickListener listener) {
        button.setText(string);
        button.setVisibility(View.VISIBLE);
        // Only the background drawable differs from setButton4FFFFFF. Both set the text,
        // visibility and listener, so reusing a recycled button replaces its previous listener.
        button.setBackgroundResource(R.drawable.bg_btn_all_radius_f7cb40_4dp);
        button.setOnClickListener(listener);
    }

    /**
     * 设置白色按钮
     *
     * @param button
     * @param string
     * @param listener
     */
    private void setButton4FFFFFF(TextView button, String string, View.OnClickListener listener) {
        button.setText(string);
        button.setVisibility(View.VISIBLE);
        button.setBackgroundResource(R.drawable.bg_btn_all_radius_ffffff_4dp);
        button.setOnClickListener(listener);
    }

    /**
     * Runs once from the constructor. Each dialog is configured here with fixed text, while
     * per-order listeners are attached at click time.
     */
    private void initPopups() {
        dialog = TosPopupDialog.newInstance(getContext());
        dialog.setTitle("提示").setMsg("如果您在维修过程中遇到问题， 可以联系客服\n请拔打：400-0000-0000").setRightButton("拨打", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:40000000000"));
                // FLAG_ACTIVITY_NEW_TASK is required when the context starting the activity is not
                // an Activity. ActivityNotFoundException is caught when no app handles the dial
                // intent.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    getContext().startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }).setLeftButton("取消", null);
        mInsureDialog = new OrderInsureDialog(getContext(), R.style.TranslucentTheme);
        // The success listener has no order argument, so it reads the order stored under
        // "tosGoodsOrder" by the departure click. If nothing is stored, it only rebinds.
        mInsureDialog.setOnInsureSuccessListener(new OrderInsureDialog.OnInsureSuccessListener() {
            @Override
            public void onInsureSuccess() {
                TosGoodsOrder tosGoodsOrder = (TosGoodsOrder) WEApplication.getInstance().getObject("tosGoodsOrder");
                if (tosGoodsOrder != null) {
                    tosGoodsOrder.setShowCancel(0);
                    tosGoodsOrder.setSetOut(1);
                }
                mAdapter.notifyDataSetChanged();
            }
        });
        mCallDialog = TosPopupDialog.newInstance(getContext());
        // Both reason popups share one layout and differ only in the last constructor argument.
        // The appointment popup is opened from the booking window, and the hang-up popup from the
        // hang-up button.
        mAppointPopup = new SelectReasonPopup(getContext(), R.layout.popup_select_reason, 1);
        mHangupPopup = new SelectReasonPopup(getContext(), R.layout.popup_select_reason, 2);
        mPricePopup = new ServicePricePopup(getContext(), R.layout.popup_service_price);
        // The cancel and return dialogs carry the same message but receive different confirm
        // listeners in setButton.
        mCancelDialog = TosPopupDialog.newInstance(getContext()).setMsg("是否取消订单？");
        mReturnDialog = TosPopupDialog.newInstance(getContext()).setMsg("是否取消订单？");
    }

    /**
     * 请求联系客服接口
     *
     * @param id 订单id
     */
    private void getContactServiceRequest(int id) {
        // Request code 5 routes the reply to parseContactServiceResult, which reads the phone
        // number from the reply data.
        BaseRequest<BaseEntity> request = new BaseRequest<>(TosUrls.getInstance().getContactServiceUrl(), RequestMethod.GET, BaseEntity.class);
        request.add("orderId", id);
        doHttpRequest(5, request, false, false);
    }

    /**
     * 解析联系客服结果
     *
     * @param entity
     */
    private void parseContactServiceResult(BaseEntity entity) {
        // An empty phone string shows nothing. Otherwise the call dialog is refilled with this
        // number and its own dial listener every time.
        final String phone = entity.data.toString();
        if (phone != null && phone.length() > 0) {
            mCallDialog
                    .setTitle("联系客服")
                    .setMsg(phone)
                    .setRightButton("拨打", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Navigation.goSystemPhonePage(getContext(), phone);
                        }
                    })
                    .setLeftButton("取消", null)
                    .showAtCenter(mConvertView);
        }
    }

    /**
     * 取消挂起
     *
     * @param id 订单id
     */
    private void getHangupCancelRequest(int id) {
        BaseRequest<BaseEntity> request = new BaseRequest<>(TosUrls.getInstance().getHangupCancelUrl(), RequestMethod.GET, BaseEntity.class);
        request.add("orderId", id);
        doHttpRequest(6, request, false, false);
    }

    /**
     * 解析取消挂起结果
     */
    private void parseHangupCancelResult() {
        // Depends on the cancel-hang-up click having stored the order. A later store under the
        // same key by another click would make this update that other order instead.
        TosGoodsOrder mTosGoodsOrder = (TosGoodsOrder) WEApplication.getInstance().getObject("tosGoodsOrder");
        if (mTosGoodsOrder != null) {
            mTosGoodsOrder.setHangUpStatus(0);
        }
        ToastUtils.showShortToast("取消成功");
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 请求取消订单接口
     *
     * @param orderId
     * @param goodsId
     */
    private void postCancelOrderRequest(int orderId, int goodsId) {
        // Request code 1. Success removes mPendingOrder from the list, and failure leaves the list
        // unchanged.
        BaseRequest<BaseEntity> request = new BaseRequest<>(TosUrls.getInstance().postCancelOrderUrl(), RequestMethod.POST, BaseEntity.class);
        request.add("orderId", orderId);
        request.add("goodsId", goodsId);
        doHttpRequest(1, request, false, false);
    }

    /**
     * 解析取消订单结果
     */
    private void parseCancelOrderResult() {
        ToastUtils.showShortToast("取消成功");
        // Removes the order stored when confirm was tapped, then rebinds the whole list.
        mList.remove(mPendingOrder);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 订单退回接口
     *
     * @param orderId
     */
    private void postReturnOrderRequest(int orderId) {
        // Request code 2. Only the order id is sent, unlike cancel, which also sends the goods id.
        BaseRequest<BaseEntity> request = new BaseRequest<>(TosUrls.getInstance().postReturnOrderUrl(), RequestMethod.POST, BaseEntity.class);
        request.add("orderId", orderId);
        doHttpRequest(2, request, false, false);
    }

    /**
     * 解析订单退回结果
     */
    private void parseReturnOrderResult() {
        ToastUtils.showShortToast("退回成功");
        mList.remove(mPendingOrder);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSucceed(int what, Response response, BaseEntity entity) {
        if (what == 1) {//取消订单
            // Success is the string "200" in the reply's status field. Any other status shows the
            // server's message and makes no change. Codes other than 1, 2, 5 and 6 are ignored.
            if ("200".equals(entity.status)) {
                parseCancelOrderResult();
            } else {
                ToastUtils.showShortToast(entity.message);
            }
        } else if (what == 2) {//退回订单
            if ("200".equals(entity.status)) {
                parseReturnOrderResult();
            } else {
                ToastUtils.showShortToast(entity.message);
            }
        } else if (what == 5) {//联系客服接口
            if ("200".equals(entity.status)) {
                parseContactServiceResult(entity);
            } else {
                ToastUtils.showShortToast(entity.message);
            }
        } else if (what == 6) {//取消挂起接口
            if ("200".equals(entity.status)) {
                parseHangupCancelResult();
            } else {
                ToastUtils.showShortToast(entity.message);
            }
        }
    }

    @Override
    public void onFailed(int what, Response response) {
        // HttpResponseListener has already shown a toast for the failure. Here it is only logged,
        // and the list is not changed.
        if (what == 1) {
            Logger.e(response.getException(), "onFailed");
        } else if (what == 2) {
            Logger.e(response.getException(), "onFailed");
        } else if (what == 5) {//联系客服
            Logger.e(response.getException(), "onFailed");
        } else if (what == 6) {//取消挂起
            Logger.e(response.getException(), "onFailed");
        }
    }
}
