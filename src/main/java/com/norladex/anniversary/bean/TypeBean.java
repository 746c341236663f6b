package com.norladex.anniversary.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A date type, keyed by its name, so storing a name again replaces it.
 */
@Entity
public class TypeBean {
    @Id
    public String type;
    public long time;

    public TypeBean(String type, long time) {
        this.type = type;
        this.time = time;
    }

    public String getType() {
        return type;
    }

    public long getTime() {
        return time;
    }
}
