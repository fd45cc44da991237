/*
 * Sends insurance and order requests. Each method copies its arguments or CarBean fields into a
 * parameter map under the server's key names. It then hands the map, one GlobalConsts URL and the
 * caller's callback to the inherited post or get. Results reach only the callback; the methods
 * return nothing and keep no state besides the Context given at construction.
 */
package com.evdeno.tyhj.Http;

import android.content.Context;

import com.evdeno.tyhj.Bean.CarBean;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

/**
 * Description:保险
 */

public class InsuranceManager extends RequestManager {

    /**
     * Context passed to every inherited request call; set once by the constructor.
     */
    private Context context;

    public InsuranceManager(Context context) {
        this.context = context;
    }

    /**
     * 保险
     */
    public void selectInsurance(String carno, String city, String ownerName, String ownerIdNumber, ResultCallback resultCallback) {
        Map<String, Object> map = new HashMap<>();
        map.put("carno", carno);
        map.put("city", city);
        map.put("ownerName", ownerName);
        map.put("ownerIdNumber", ownerIdNumber);
        post(context, GlobalConsts.INSURANCEHOME, map, resultCallback);
    }

    /*
                            更新车信息
     */
    public void updateCar(CarBean car, ResultCallback resultCallback) {
        // Sends the car id to locate the record plus the editable fields; owner id number and
        // register time are not included, unlike insureCreate.
        Map<String, Object> map = new HashMap<>();
        map.put("id", car.getId());
        map.put("carno", car.getCarno());
        map.put("ownerName", car.getOwnerName());
        map.put("carName", car.getCarName());
        map.put("classno", car.getClassno());
        map.put("engineno", car.getEngineno());
        post(context, GlobalConsts.INSURANCECARMSG, map, resultCallback);
    }

    /*
                            购买保险
     */
    public void insureCreate(CarBean car, String province, String city,
                             String guaranteeJson, ResultCallback resultCallback) {
        Map<String, Object> map = new HashMap<>();
        map.put("guaranteeJson", guaranteeJson);
        map.put("carno", car.getCarno());
        map.put("province", province);
        map.put("city", city);
        map.put("ownerName", car.getOwnerName());
        map.put("ownerIdNumber", car.getOwnerIdNumber());
        map.put("carName", car.getCarName());
        map.put("classno", car.getClassno());
        map.put("engineno", car.getEngineno());
        map.put("registerTime", car.getRegisterTime());
        // source is sent as the integer 3 here but as the string "3" in tbCreate.
        map.put("source", 3);
        post(context, GlobalConsts.INSURANCECREATE, map, resultCallback);
    }

    /**
     * 详情
     */
    public void detail(String orderId, ResultCallback resultCallback) {
        // Hashtable rejects null values, so a null orderId throws NullPointerException at put
        // before any request is sent; cxSelect behaves the same but posts instead of using get.
        Map<String, Object> map = new Hashtable<>();
        map.put("id", orderId);
        get(context, GlobalConsts.DETAIL, map, resultCallback);
    }

    /*
                            确认保险信息
     */
    public void cxSelect(String orderId, ResultCallback resultCallback) {
        Map<String, Object> map = new Hashtable<>();
        map.put("id", orderId);
        post(context, GlobalConsts.CXSELECT, map, resultCallback);
    }

    /*
                            代售
     */
    public void tbCreate(String addressId, String orderId, String phone, String selfWarranty,
                         ResultCallback resultCallback) {
        Map<String, Object> map = new HashMap<>();
        map.put("addressId", addressId);
        map.put("source", "3");
        map.put("id", orderId);
        // The selfWarranty argument travels under the key idCard.
        map.put("idCard", selfWarranty);
        post(context, GlobalConsts.TBCREATE, map, resultCallback);
    }

    /*
                            小窍门加入到订单
     */
    public void subscribe(String carno, String ownerName, String expireTime,
                          ResultCallback resultCallback) {
        Map<String, Object> map = new HashMap<>();
        map.put("carno", carno);
        map.put("ownerName", ownerName);
        map.put("expireTime", expireTime);
        post(context, GlobalConsts.SUBSCRIBE, map, resultCallback);
    }
}
