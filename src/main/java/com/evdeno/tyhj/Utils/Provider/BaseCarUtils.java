/*
 * Looks up, replaces or appends CarBean entries in the shared static list BaseActivity.baseList,
 * matching cars by plate number after upper-casing both sides.
 */
package com.evdeno.tyhj.Utils.Provider;

import com.evdeno.tyhj.Activity.BaseActivity;
import com.evdeno.tyhj.Bean.CarBean;

public class BaseCarUtils {

    /**
     * Scans the whole list without stopping early, so if two cars share a plate the last one wins;
     * returns null when none matches.
     */
    public static CarBean getCarForPlaet(String plate){
        CarBean mCar = null;
        for (CarBean car : BaseActivity.baseList){
            if (car.getCarno().toUpperCase().equals(plate.toUpperCase())){
                mCar = car;
            }
        }
        return mCar;
    }
    public static void updateCar( CarBean car ){
        int index = -1;
        for ( int i=0;i<BaseActivity.baseList.size();i++){
            if (car.getCarno().toUpperCase().equals(BaseActivity.baseList.get(i).getCarno().toUpperCase())){
                index = i;break;
            }
        }
        // Replaces the first car with the same plate in place, otherwise appends, so updateCar
        // also serves as an insert.
        if (index != -1)
            BaseActivity.baseList.set(index, car);
        else
            BaseActivity.baseList.add(car);
    }

    public static void addCar(CarBean car){
        BaseActivity.baseList.add(car);
    }
}
