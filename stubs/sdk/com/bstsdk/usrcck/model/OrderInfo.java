// Stand-in for the channel SDK's order model: not the real SDK; it keeps what is set, for the stand-in's log.
package com.bstsdk.usrcck.model;

import java.util.LinkedHashMap;
import java.util.Map;

public class OrderInfo {
    private final Map<String, Object> data = new LinkedHashMap<>();

    public void setCpOrderID(String v) { data.put("cpOrderID", v); }
    public void setAmount(double v) { data.put("amount", v); }
    public void setCount(int v) { data.put("count", v); }
    public void setGoodsID(String v) { data.put("goodsID", v); }
    public void setGoodsName(String v) { data.put("goodsName", v); }
    public void setGoodsDesc(String v) { data.put("goodsDesc", v); }
    public void setExtrasParams(String v) { data.put("extrasParams", v); }

    @Override
    public String toString() {
        return data.toString();
    }
}
