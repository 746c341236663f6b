/*
 * A greenDAO entity that is also Serializable, so a whole row travels as the "data" extra to
 * AddActivity and ShowActivity. AddActivity.save fills every field from its form. The boxed types
 * stay null until set, so a row built elsewhere may lack any of them.
 */
package com.norladex.anniversary.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

import java.io.Serializable;

/**
 * A stored date, also the holiday service's list entry. date and pointDate are yyyyMMdd integers.
 */
@Entity
public class ListBean implements Serializable {
    /**
     * Null until the first insert, when the database assigns it; a non-null id makes
     * insertOrReplace overwrite that row.
     */
    @Id(autoincrement = true)
    public Long id;
    public String holiday_cn;
    public Integer date;
    /**
     * The date as shown in the form, for example 2024年03月15日.
     */
    public String date_cn;
    /**
     * One of DateUtil.WEEK_NAMES, taken from the date's day of the week.
     */
    public String week_cn;
    /**
     * Day of the year, from 1 to 366.
     */
    public Integer yearday;
    public Integer year;
    /**
     * The year with 年 appended, for example 2024年.
     */
    public String year_cn;
    public String type;
    public String remark;
    /**
     * Millis of the last save.
     */
    public Long time;
    public Boolean is_top;
    /**
     * The day that the counts are measured from; save sets it equal to date.
     */
    public Integer pointDate;
    /**
     * True when the date was today or later at save time; ShowActivity chooses 还有 or 已过去 from it.
     */
    public Boolean countDown;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getHoliday_cn() {
        return holiday_cn;
    }

    public void setHoliday_cn(String holiday_cn) {
        this.holiday_cn = holiday_cn;
    }

    public Integer getDate() {
        return date;
    }

    public void setDate(Integer date) {
        this.date = date;
    }

    public String getDate_cn() {
        return date_cn;
    }

    public void setDate_cn(String date_cn) {
        this.date_cn = date_cn;
    }

    public String getWeek_cn() {
        return week_cn;
    }

    public void setWeek_cn(String week_cn) {
        this.week_cn = week_cn;
    }

    public Integer getYearday() {
        return yearday;
    }

    public void setYearday(Integer yearday) {
        this.yearday = yearday;
    }

    public Integer getYear() {
        return year;
    }

    public void setYear(Integer year) {
        this.year = year;
    }

    public String getYear_cn() {
        return year_cn;
    }

    public void setYear_cn(String year_cn) {
        this.year_cn = year_cn;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public Boolean getIs_top() {
        return is_top;
    }

    public void setIs_top(Boolean is_top) {
        this.is_top = is_top;
    }

    public Integer getPointDate() {
        return pointDate;
    }

    public void setPointDate(Integer pointDate) {
        this.pointDate = pointDate;
    }

    public Boolean getCountDown() {
        return countDown;
    }

    public void setCountDown(Boolean countDown) {
        this.countDown = countDown;
    }
}
