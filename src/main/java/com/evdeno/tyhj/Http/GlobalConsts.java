/*
 * Holds the server endpoint addresses as string constants, split over two hosts. Request managers
 * such as InsuranceManager and LinkManager pass one of them, with a parameter map and a callback,
 * to the inherited get, post or upLoadFile. The constants carry no parameters themselves. Values
 * ending in "?" have the query string appended right after the "?", while the rest are bare paths.
 * USERURL and DOGURL are host roots and IMAGEURL is a directory path ending in "/", not endpoints.
 */
package com.evdeno.tyhj.Http;

/**
 * Has only static fields, so it is used through the class name and never needs an instance.
 */
public class GlobalConsts {
    /**
     * All names share one declaration, so each is a public static final String constant that the
     * compiler copies into every class using it; changing a value means rebuilding those classes
     * too. Contact endpoints mix path versions (QUERYLINK, CRETE and allLink use v2 while
     * DELETELINK and UPDATELINK use v1), and DETAIL and orderDetailUrl hold the same URL, so check
     * which exact constant a caller uses before editing one. Names follow no single case style, so
     * search by value as well as by name.
     */
    public static final String
    //短信验证服务
    NOTEURL = "http://api.smsgate.example/verify/sms?",//获取验证码
            imageUrl = "http://api.smsgate.example/verify/img?",
            virifyNoteUrl = "http://api.smsgate.example/verify/checksmscode?",//验证短信验证码
            ideaUrl = "http://api.carsafe.example/v1/feedback/create?",//意见反馈

    upNameUrl = "http://api.carsafe.example/v1/member/updatename?", //修改账号

    IMAGEURL = "http://static.carsafe.example/app/member/",
    USERURL = "http://api.smsgate.example",
            DOGURL = "http://api.carsafe.example",//主接口url
            sidUrl = "http://api.smsgate.example/verify/sid", //获取sid

    //绑定接口
    obtainUrl = "http://api.smsgate.example/v1/tianyi/corpinfo?", //获取绑定数据
            boundFacilityUrl = "http://api.carsafe.example/v1/device/bound",//绑定设备
            setFlowMessUrl = "http://api.carsafe.example/v1/sim/index",//流量详情接口
            setFlowOrderUrl = "http://api.carsafe.example/v1/orders/llcreate",//流量钱包验证接口
            payUrl = "http://api.carsafe.example/pay/prepay?", //支付接口
            TOKEN = "http://api.carsafe.example/v1/member/gettoken",//生成口袋猫的token
            CRETE = "http://api.carsafe.example/v2/linkman/create",//新建联系人
    DELETELINK = "http://api.carsafe.example/v1/linkman/delete",//删除联系人

    DETAIL = "http://api.carsafe.example/v1/orders/detail",
            orderDetailUrl = "http://api.carsafe.example/v1/orders/detail",
            TBCREATE = "http://api.carsafe.example/v1/orders/tbcreate",
    VERSION = "http://api.carsafe.example/v1/version",//checkVersion
            UPDATELINK = "http://api.carsafe.example/v1/linkman/update",//更新联系人
    LOGIN = "http://api.carsafe.example/v1/member/login",//登录
    REGISTER = "http://api.carsafe.example/v1/member/reg",//注册
    UPDATEPW = "http://api.carsafe.example/v1/member/updatepwd",//重置密码
    USERSELECT = "http://api.carsafe.example/v1/member/select",//获取用户信息
    USERHEAD = "http://api.carsafe.example/v1/member/imagesave",//用户头像
    ALLREAD = "http://api.carsafe.example/v1/message/allread",//用户全部已读
    updateReadUrl = "http://api.carsafe.example/v1/message/read",//消息已读
            LINKUPHEAD = "http://api.carsafe.example/v1/linkman/imagesave",
    WXLOGIN = "http://api.carsafe.example/v1/member/wxlogin",//微信登录
            WXREG = "http://api.carsafe.example/v1/member/wxreg",//微信注册
            WXRELIEVE = "http://api.carsafe.example/v1/member/relieve",//微信绑定
            DRIVEDAYNEW = "http://api.carsafe.example/v1/tianyi/drivedaynew",//总车信息
            SUBSCRIBE = "http://api.carsafe.example/v1/orders/subscribe",//小窍门
    QUERYLINK = "http://api.carsafe.example/v2/linkman/select",//查找联系人
            history = "http://api.carsafe.example/v1/tianyi/driveweek",//半个地图的详情
            signinUrl = "http://api.carsafe.example/v1/tianyi/signin",//车贴签到
            INSURANCEHOME = "http://api.carsafe.example/v1/insure/selectoffer",//自买保险首页
            INSURANCECARMSG = "http://api.carsafe.example/v1/insure/updatecar",//修改车牌信息
            INSURANCECREATE = "http://api.carsafe.example/v1/insure/create",//车险创建
            HZSELECT = "http://api.carsafe.example/v1/car/hzselect",//选择车
            CXSELECT = "http://api.carsafe.example/v1/insure/cxselect",//查询保险
            helpUpdateUrl = "http://api.carsafe.example/v1/help/dsqzupdate",//建立新的链接
            seleAllCarUrl = "http://api.carsafe.example/v1/car/selectall",//查询车详情的车
            getDefaultAddressUrl = "http://api.carsafe.example/v1/address/default",//获取默认地址
            allLink = "http://api.carsafe.example/v2/linkman/all",//所有联系人
    helpUrl = "http://api.carsafe.example/v2/help/create",//求救
    insurOfferUrl = "http://api.carsafe.example/v1/message/all",//完全获取消息
    finishHelpUrl = "http://api.carsafe.example/v1/help/sendmsg",//解除求救
    productUrl = "http://api.carsafe.example/v1/orders/hzproduct",//年货
    puyBoxUrl = "http://api.carsafe.example/v1/orders/sbcreate?",
    myAddressUrl = "http://api.carsafe.example/v1/address/all",//查询地址列表
    addAddressUrl = "http://api.carsafe.example/v1/address/add",//添加地址
    deleteAddressUrl = "http://api.carsafe.example/v1/address/delete",//删除地址
    updateAddressUrl = "http://api.carsafe.example/v1/address/update",//修改地址
    defaulAddressUrl = "http://api.carsafe.example/v1/address/updatedefault",//设置默认地址
    giftUrl = "http://api.carsafe.example/v1/orders/gift",//我的礼品卡
    exchangeUrl = "http://api.carsafe.example/v1/sim/exchange",//礼品卡充值
    myOrderUrl = "http://api.carsafe.example/v1/orders/list",//我的订单
    cancelUrl = "http://api.carsafe.example/v2/help/cancel",//口袋管家取消通知
    helpStateUrl = "http://api.carsafe.example/v1/help/activity?";//活动首页
}
