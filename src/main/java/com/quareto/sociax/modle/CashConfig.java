/*
 * Holds cash-exchange and charge settings in two shapes: flat fields and the nested Cash and
 * Charge objects. Two getters prefer the nested object whenever it is non-null, while every setter
 * writes only the flat fields.
 */
package com.quareto.sociax.modle;

import java.io.Serializable;
import java.util.List;

public class CashConfig implements Serializable {

    private List<CashToRatio> cash_exchange_ratio_list;
    private String charge_ratio;
    private String charge_description;

    Charge charge;
    Cash cash;

    /**
     * A non-null cash wins even when its own list is null, so a list stored through the setter is
     * then hidden.
     */
    public List<CashToRatio> getCash_exchange_ratio_list() {
        return cash == null ? cash_exchange_ratio_list : cash.cash_exchange_ratio_list;
    }

    public void setCash_exchange_ratio_list(List<CashToRatio> cash_exchange_ratio_list) {
        this.cash_exchange_ratio_list = cash_exchange_ratio_list;
    }

    /**
     * Reads only the flat field; charge.charge_ratio is never consulted.
     */
    public String getCharge_ratio() {
        return charge_ratio;
    }

    public void setCharge_ratio(String charge_ratio) {
        this.charge_ratio = charge_ratio;
    }

    /**
     * Same rule with charge: once it exists, the flat description is ignored.
     */
    public String getCharge_description() {
        return charge == null ? charge_description : charge.charge_description;
    }

    public void setCharge_description(String charge_description) {
        this.charge_description = charge_description;
    }


    public class Cash implements Serializable {
        List<CashToRatio> cash_exchange_ratio_list;
        String version;
    }


    public class Charge implements Serializable {
        String charge_ratio;
        String charge_description;
    }

    /**
     * Prints the flat fields only, so nested values never appear here.
     */
    @Override
    public String toString() {
        return "CashConfig{" +
                "cash_exchange_ratio_list=" + cash_exchange_ratio_list +
                ", charge_ratio='" + charge_ratio + '\'' +
                ", charge_description='" + charge_description + '\'' +
                '}';
    }
}
