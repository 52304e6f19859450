/*
 * Each enum constant names one server operation and holds the relative path of its endpoint, plus
 * an HTTP method and a retry count. Every constant here passes only a path, so all of them use
 * POST with a retry count of 1. The other two constructors let a constant choose GET or a
 * different count. Paths come in two families: JSP pages under /ec/jspApp and .do actions under
 * /app. Callers read the three values through the getters, and the enum itself sends nothing.
 */
package com.brameria.ebusinessplatform.framework.network;

/**
 * Several constants share one path. OPT_INIT_CARTASK and OPT_DELETE_CARSINFO both use
 * teamToCarInfo.jsp. OPT_INIT_INVALIDCAREDIT, OPT_CANCEL_TASKINFO and OPT_DELAY_TASKINFO all use
 * invalidCarInfo.jsp, and OPT_SAVE_BASEINFO and OPT_CHANGE_PASS both use registerEdit.jsp. So a
 * path alone does not identify the operation, and a lookup from path to constant would return
 * whichever match it checks first. The constant name is the key, so renaming one breaks valueOf
 * calls and any stored names.
 */
public enum ServerInterfaceDefinition {

    // 登录
    OPT_LOGIN("/ec/jspApp/logIn.jsp"),
    // 基础数据，河道，航道，船舶证书类型，码头，泊位，货物
    OPT_INIT_COMPANYINFO("/ec/jspApp/basicFile.jsp"),
    // 维护/登记公司信息
    OPT_SAVE_COMPANYINFO("/ec/jspApp/fileEdit.jsp"),
    // 发送手机验证码
    OPT_GETCODE("/sendCodesApp"),
/** ******************************船队管理********************************** */
    // 加载船队车辆任务列表数据
    OPT_INIT_FLEETTASK("/ec/jspApp/carTeamInfo/teamTask/teamTaskInfo.jsp"),
    // 车辆任务明细，一个车辆任务对应多个车辆
    OPT_INIT_CARTASK("/ec/jspApp/carTeamInfo/teamTask/teamToCarInfo.jsp"),
    // 删除车辆
    OPT_DELETE_CARSINFO("/ec/jspApp/carTeamInfo/teamTask/teamToCarInfo.jsp"),
    // 新增，修改车辆任务明细
    OPT_ADD_CARTASK("/ec/jspApp/carTeamInfo/teamTask/addCar.jsp"),
    // 爱车定位查询
    OPT_INIT_CARCHECKINFO("/ec/jspApp/carTeamInfo/carShow/courtCarInfo.jsp"),
    // 维护爱车定位查询数据
    OPT_INIT_CARCHECK("/ec/jspApp/carTeamInfo/carShow/courtCarInfoOfPactNo.jsp"),
    // 失效车辆查询
    OPT_INIT_INVALIDCAR("/ec/jspApp/invalidCar/invalidCarInfoOfPactNo.jsp"),
    // 失效车辆编辑
    OPT_INIT_INVALIDCAREDIT("/ec/jspApp/invalidCar/invalidCarInfo.jsp"),
    // 取消任务
    OPT_CANCEL_TASKINFO("/ec/jspApp/invalidCar/invalidCarInfo.jsp"),
    // 推迟任务
    OPT_DELAY_TASKINFO("/ec/jspApp/invalidCar/invalidCarInfo.jsp"),
    // 车辆审核查询
    OPT_INIT_SHENHECAR("/ec/jspApp/hdshCar/queryshCarInfoOfPactNo.jsp"),
    // 车辆审核编辑
    OPT_INIT_SHENHECAREDIT("/ec/jspApp/hdshCar/queryshCarInfo.jsp"),
    // 车辆审核
    OPT_CAR_SHENHE("/ec/jspApp/hdshCar/shCarInfo.jsp"),
    // 查询淮港计划
    OPT_INIT_SHUGANGPLAN("/ec/jspApp/carTeamInfo/portNotice/portWorkNoticeInfo.jsp"),
/** ******************************接驳管理********************************** */
    // 获取港区分类提示date
    OPT_INIT_TITLEDATE("/ec/jspApp/carLoading/app/hdToTeamInfo.jsp"),
    // 查询船队情况
    OPT_INIT_PORTWORKNOTICE_UPDREMARK(
            "/ec/jspApp/carTeamInfo/portNotice/portWorkNotice_updRemark.jsp"),
    // 获取查询车队信息
    OPT_INIT_CHEDUIINFO("/ec/jspApp/carLoading/app/teamListInfo.jsp"),
    // 修改车队情况 获取车队名称列表及选中情况
    OPT_GET_CHEDUINAME("/ec/jspApp/carLoading/app/carTeamPopInfo.jsp"),
    // 获取车队车辆情况
    OPT_GET_CARNUM("/ec/jspApp/carTeamInfo/teamTask/querycar.jsp"),
    // 获取船名列表
    OPT_GET_SHIPNAME("/ec/jspApp/boatpop/boatInfo.jsp"),
    // 获取船务列表
    OPT_GET_SHIPHOST("/ec/jspApp/boatpop/zhuboatInfo.jsp"),
    // 起运港列表
    OPT_GET_STARTPORT("/ec/jspApp/boatpop/startPortInfo.jsp"),
    // 到港列表
    OPT_GET_FORPORT("/ec/jspApp/boatpop/toPortInfo.jsp"),
    // 经过港列表
    OPT_GET_PASSPORT("/ec/jspApp/boatpop/byPortInfo.jsp"),
    // 查询交易类型列表 /ec/jspApp/boatpop/tradeInfo.jsp
    OPT_GET_TRADETYPE("/ec/jspApp/boatpop/tradeInfo.jsp"),
    // 查询落票情况
    OPT_GET_ORDERBERTH("/ec/jspApp/boatpop/berthInfo.jsp"),// 落票情况
    // 添加车队
    OPT_ADD_CHEDUI("/ec/jspApp/carLoading/app/addCarTeam.jsp"),
    // 删除车队
    OPT_DELETE_CHEDUI("/ec/jspApp/carLoading/app/deleteCarTeam.jsp"),
    // 开始接驳
    OPT_START_CHEDUI("/ec/jspApp/carLoading/app/opCarTeam.jsp"),
    // 修改车队明细
    OPT_CHANGE_CHEDUIDETAIL("/ec/jspApp/carLoading/app/upCarTeam.jsp"),
/** ******************************数据统计********************************** */
    // 数量统计
    OPT_INIT_SHUGANGCOUNT("/ec/jspApp/statistics/statisticscartimes.jsp"),
/** ******************************船舶管理********************************** */
    // 获取已做计划信息
    OPT_INIT_ORDERSHIP("/ec/jspApp/boatInfo/app/preBoatInfo.jsp"),
    // 获取在泊船信息
    OPT_INIT_WORKSHIP("/ec/jspApp/boatInfo/app/work/preBoatInfo.jsp"),
    // 获取离泊船舶信息
    OPT_INIT_LEAVESHIP("/ec/jspApp/boatInfo/app/leave/preBoatInfo.jsp"),
/** ******************************订单详情********************************** */
    // 加载订单基本信息汇总页面
    OPT_INIT_ORDERBASEINFO("/ec/jspApp/boatInfo/app/preBoatDetails.jsp"),
    //获取航次列表
    OPT_INIT_HANGCI("/ec/jspApp/boatpop/timesnInfo.jsp"),
    // 加载离泊船舶详情基本信息
    OPT_INIT_LEAVABASEINFO("/ec/jspApp/boatInfo/app/preBoatDetails.jsp"),
    // 加载在泊船舶详情基本信息
    OPT_INIT_WORKBASEINFO("/ec/jspApp/boatInfo/app/preBoatDetails.jsp"),
    // 加载订单货物信息
    OPT_INIT_ORDERGOODSINFO("/ec/jspApp/boatInfo/app/preBoatDetailsOfGoods.jsp"),
    // 加载离泊船舶详情货物信息
    OPT_INIT_LEAVAGOODSINFO(
            "/ec/jspApp/boatInfo/app/preBoatDetailsOfGoods.jsp"),
    // 加载在泊船舶详情货物信息
    OPT_INIT_WORKGOODSINFO("/ec/jspApp/boatInfo/app/preBoatDetailsOfGoods.jsp"),
    // 加载订单货舱信息
    OPT_INIT_ORDERSTOREINFO("/ec/jspApp/boatInfo/app/preBoatDetailsOfCabin.jsp"),
    // 加载离泊船舶详情货舱信息
    OPT_INIT_LEAVASTOREINFO("/ec/jspApp/boatInfo/app/preBoatDetailsOfCabin.jsp"),
    // 加载在泊船舶详情货舱信息
    OPT_INIT_WORKSTOREINFO("/ec/jspApp/boatInfo/app/preBoatDetailsOfCabin.jsp"),
    // 加载仓存信息
    OPT_INIT_CHANGCUNINFO("/ec/jspApp/pileInfo/pileInfo.jsp"),
    // 维护/登记公司基本信息
    OPT_SAVE_BASEINFO("/ec/jspApp/registerEdit.jsp"),
    // 修改密码
    OPT_CHANGE_PASS("/ec/jspApp/registerEdit.jsp"),
    // 登记数据
    OPT_ADD_INFO("/ec/jspApp/boatInfo/app/addBoatBasicInfo.jsp"),
    // 最新版本
    OPT_LATEST_VERSION("/ec/jspApp/version.jsp"),
    // 获取 公告
    OPT_GET_NOTICE("/ec/jspApp/tell.jsp"),
    // 获取主页滚动图片
    OPT_HOME("/ec/jspApp/pic.jsp"),
    // 查询系统消息
    OPT_INIT_SYSMSG("/ec/jspApp/msg.jsp"),

    /** ******************************常用操作********************************** */
    // 获取 货物信息
    OPT_INIT_PORT("/ec/jspApp/profileOfProduct/profileOfProduct.jsp"),
    // 公司基本信息
    OPT_INIT_COM("/ec/jspApp/companytell/companytell.jsp"),
    // 登录人资料
    OPT_INIT_PERWORD("/ec/jspApp/personaldoc/personaldoc.jsp"),
    // 获取 维修
    OPT_INIT_WEIXIU("/ec/jspApp/repairjudge/repairjudge.jsp"),
    // 获取采购
    OPT_INIT_CAIGOU("/ec/jspApp/purchasejudge/purchasejudge.jsp"),
    // 获取 待办
    OPT_INIT_DAIBAN("/ec/jspApp/remainwork/remainwork.jsp"),
    // 获取 公文
    OPT_INIT_GONGWEN("/ec/jspApp/document/document.jsp"),
    // 判断是否已读
    OPT_CHECK_READ("/ec/jspApp/upMsg.jsp"),
    // 判断总经办是否显示
    OPT_CHECK_SHOW("/ec/jspApp/isSendCode.jsp"),
    // 删除优惠券
    OPT_DELETE_COUPON("/app/userCoupon/deleteCouponById.do"),
    // 删除我的信息
    OPT_DELETE_MYMSG("/app/msg/deleteMsg.do"),
    // 设置优惠券为已使用
    OPT_SETUSED_COUPON("/app/userCoupon/userCouponBeUsed.do"),
    // 获得收藏列表
    OPT_GET_COLLECTION("/app/collection/selectCollectByType.do"),
    // 获得优惠券列表
    OPT_GET_COUPON("/app/userCoupon/selectCouponByUidAndUsed.do"),
    // 安全中心数据加载
    OPT_SECURITY_CENTER("/app/user/SecurityCenter.do"),
    // 用户反馈
    OPT_FEED_BACK("/app/comments/insertComment.do"),
    // 评论
    OPT_COMMENT_COMMIT("/app/userComment/comment.do"),
    // 获取我的预约信息
    OPT_INIT_MYORDER("/app/appointment/selectOrder.do"),
    // 获取我的信息
    OPT_INIT_MYMSG("/app/msg/selectMsgs.do"),
    // 获取我的所有病例
    OPT_INIT_CASEMANAGER("/app/medicalRecord/selectMedicalRecordByUid.do"),
    // 获取修改订单信息
    OPT_GET_ORDERDATA("/app/appointment/selectChangeById.do"),
    // 进入界面 省，热门城市
    OPT_province("/app/region/selectProvince.do"),
    // 医生详情界面下面诊所下的所有医生
    OPT_DOCTOR_INCLINIC("/app/clinicDentist/selectClinicDentistByClinicId.do"),
    // 下单
    OPT_CREATE_ORDER("/app/appointment/insertAppointment.do"),
    // 获得我预约的订单
    OPT_GET_ORDER("/app/appointment/selectAppointmentByUidAndStatus.do"),
    // 获取所有名医
    OPT_ALL_EXPERT("/app/dentist/selectDentist.do"),
    // 获得诊所详情
    OPT_CLINIC_DETAIL("/app/clinic/selectClinicItemAndCommentById.do"),
    // 获得诊所评论列表
    OPT_COMMENT_LIST("/app/clinic/selectClinicCommentById.do"),
    // 获取医生详情
    OPT_DOCTOR_DETAIL("/app/dentist/selectDentistItemById.do"),
    // 获得医生评论列表
    OPT_COMMENT_LIST_DOCTOR("/app/dentist/selectDentistCommentById.do"),
    // 医生时间列表
    OPT_DOCTOR_DATE("/app/dentist/selectDentistArrangmentByDentistId.do"),
    // 出诊医生
    OPT_DOCTOR_VISIT("/app/dentist/selectAllopatricDentist.do"),
    // 进入城市列表
    OPT_CITY("/app/region/selectCityWithPy.do"),
    // 取消订单
    OPT_CANCLE_ORDER("/app/appointment/deleteAppointmentByid.do"),
    // 获取所有项目
    OPT_ITEM("/app/dentist/selectDentistItem.do"),
    // 删除收藏
    OPT_DELETE_CONNECTION("/app/collection/deleteCollection.do"),
    // 插入收藏
    OPT_INSERT_CONNECTION("/app/collection/insertCollection.do"),
    // 获取验证码（重置密码）
    OPT_GETCODE_FORGETPWD("/app/user/getBackPwdCapacha.do"),
    // 下一步（重置密码）
    OPT_NEXT("/app/user/getBackPwd.do"),
    // 设置密码（重置密码）
    OPT_SET_PWD("/app/user/setNewPwd.do"),
    // 热门城市
    OPT_GET_CITY("/app/region/selectCityByName.do"),
    // 获取支付宝订单信息
    OPT_GET_ORDERINFO("/app/Alipay/getSignData.do"),
    // 获取所有城市
    OPT_GET_AREA("/app/region/selectCity.do"),
    // 删除订单
    OPT_DELETE_ORDER("/app/appointment/deleteById.do"),
    // 同意时间
    OPT_AGREE("/app/appointment/updateAppointmentStatus.do"),
    // 查看订单详情
    OPT_ORDER_DERAIL("/app/appointment/selectChangeById.do"),
    // 下订单
    OPT_ORDER_WECAT("/app/WXpay/weixinpay.do");

    /**
     * Starts with a slash and carries no host or query part. Only the constructors assign it, so
     * it stays fixed for the life of the process even though the field is not final.
     */
    private String opt;

    /**
     * Defaults to POST. Only the two- and three-argument constructors replace it, and no constant
     * above calls them.
     */
    private RequestMethod requestMethod = RequestMethod.POST;

    /**
     * Starts at 1 for each constant here, because only the three-argument constructor can store
     * another value.
     */
    private int retryNumber = 1;

    /**
     * Used by every constant above. It stores only the path, and the field initializers, which run
     * before this body, leave requestMethod at POST and retryNumber at 1.
     */
    private ServerInterfaceDefinition(String opt) {
        this.opt = opt;
    }

    /**
     * Sets the path and method. retryNumber keeps its initializer value of 1.
     */
    private ServerInterfaceDefinition(String opt, RequestMethod requestMethod) {
        this.opt = opt;
        this.requestMethod = requestMethod;
    }

    /**
     * Stores the count as given, with no range check, so 0 or a negative number would be kept
     * unchanged.
     */
    private ServerInterfaceDefinition(String opt, RequestMethod requestMethod, int retryNumber) {
        this.opt = opt;
        this.requestMethod = requestMethod;
        this.retryNumber = retryNumber;
    }

    /**
     * Returns the bare path, for example "/ec/jspApp/logIn.jsp" for OPT_LOGIN.
     */
    public String getOpt() {
        return this.opt;
    }

    /**
     * Returns POST for each constant above, since none of them overrides the field's default.
     */
    public RequestMethod getRequestMethod() {
        return this.requestMethod;
    }

    /**
     * Returns 1 for each constant above.
     */
    public int getRetryNumber() {
        return retryNumber;
    }

    /**
     * The two HTTP verbs a constant can declare, each paired with the text to send.
     */
    public enum RequestMethod {
        /**
         * Each constant's text equals its own name(), so getRequestMethodName gives "POST" or
         * "GET", the same token an HTTP request line uses.
         */
        POST("POST"), GET("GET");

        /**
         * Assigned only in the constructor and never changed afterwards.
         */
        private String requestMethodName;

        private RequestMethod(String requestMethodName) {
            this.requestMethodName = requestMethodName;
        }

        /**
         * Returns the stored verb text, for example "GET" for RequestMethod.GET.
         */
        public String getRequestMethodName() {
            return this.requestMethodName;
        }

    }

}
