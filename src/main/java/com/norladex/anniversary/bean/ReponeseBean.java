/*
 * Plain holder for the holiday service's reply; its list entries are ListBean objects, the same
 * type that is stored for the user's dates.
 */
package com.norladex.anniversary.bean;

import java.util.List;

/**
 * The holiday service's answer: code "0" on success, the holidays under data.list.
 */
public class ReponeseBean {
    public String code;
    public DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * The reply's holidays; null until set.
         */
        public List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }
    }
}
