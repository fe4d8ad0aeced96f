/*
 * Mutable order record made by Lombok: accessors, equals, hashCode and toString are generated, not
 * written here. It holds scalar order data beside nested goods, user and order-goods objects, with
 * no logic of its own.
 */
package com.zenlabex.b2c.mvp.model.entity;

import com.zenlabex.b2c.mvp.model.entity.order.OrderGoodsDetail;

import java.math.BigDecimal;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class TosGoodsOrder extends BaseEntity{private int id;
private String orderSn;
private int userId;
/**
 * Primitive int fields default to 0 when never set, so 0 can't be told apart from an unset value.
 */
private int orderStatus;
private int cancelStatus;
private int customerAddressid;
private String customerPhone;
private String customerArea;
private String customerAddress;
private String customerName;
private String invoiceTitle;
private Double goodsPrice;
private Double shippingPrice;
private Double orderAmount;
private Double totalAmount;
/**
 * Timestamps stay Strings; no format is parsed or checked here.
 */
private String shippingTime;
private String confirmTime;
private String payTime;
private String shippingCode;
private int expressId;
private String payName;
private String payCode;
private int isSource;
private String userNote;
private String adminNote;
private String createTime;
private String updateTime;
private int deleted;
private int version;
private int goodsType;
private String goodsFrom;
private int commentCount;
private int sellerUserId;
private int payType;
private int goodsId;
/**
 * Nested objects take part in generated equals, hashCode and toString, which therefore walk into
 * them too.
 */
private TosGoods goods;
private int serviceType;
private int sharedUserId;
private int sku;
private String keyName;
private String customerCity;
private int delay;
private long appointLate;
private long verificationLate;
private int setOut;
private int showCancel;
private BigDecimal paymentAmount;
private BigDecimal payment;
private int sendBack;
private int voucherSendBack;
private int rejectReceipt;
private int rejectedStatus;
private int hangUpStatus;
private String hangUpTime;
private String hangUpName;
private String hangUpMark;
private int isSendMessage;
private int isBidding;
private int biddingCount;
private String byTheTime;
private int isBiddingState;
/**
 * For boolean fields Lombok names the getter isShowSparePartAskButton, not
 * getShowSparePartAskButton.
 */
private boolean showSparePartAskButton;
private String sparePartOrderSn;
private int sparePartOrderStatus;
private boolean showPerfectSignInInformationButton;
private boolean showImproveTheMaintenanceCertificateButton;
private int returnType;
private int showRepairOrderCustomProcess;
private int groupLeaderUserId;
private int sellerUserChanged;
private String limitChangedOrderTime;
private String checkCodeRecipientName;
private String checkCodeRecipientPhone;
private int repairCount;
private BigDecimal serverBasicPrice;
private BigDecimal serverRemoteSchedulingPrice;
private BigDecimal serverEnvironmentPrice;
private BigDecimal serverContentIncreasePrice;
private BigDecimal serverServiceTimePrice;
private BigDecimal serverMaterialsPrice;
private BigDecimal serverDryRunPrice;
private BigDecimal serverSumPrice;
private int writeOffStatus;
private TosUser user;
private String orderDetailUrl;
private OrderGoodsDetail orderGoods;
private String repairAddress;
private String serverSetTime;
/**
 * Stored as plain text alongside its remarks field; nothing here links them.
 */
private String serverSetTimeRemarks;


}
