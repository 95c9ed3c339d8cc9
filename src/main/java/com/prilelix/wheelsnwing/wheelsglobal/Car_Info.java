/*
 * Plain holder for one pricing entry of a car: day counts, weekday and weekend costs, a type and
 * GST figures (percentage, UGST, CGST, SGST). All values are kept as strings and are never parsed
 * or checked here. They are set through the constructor or the setters and read back unchanged
 * through the getters.
 */
package com.prilelix.wheelsnwing.wheelsglobal;

public class Car_Info {
    String Days, Weekend_Cost, Weekdays_Cost, Weekddays,
            Weekenddays, Percentage, Ugst, Cgst, Type, Sgst;

    /**
     * The argument order is not the field order: the last four are ugst, cgst, type, sgst, so type
     * comes before sgst here.
     */
    public Car_Info(String days, String weekend_Cost,
                    String weekdays_Cost, String weekddays,
                    String weekenddays, String percentage, String ugst, String cgst, String type, String sgst) {
        super();
        Days = days;
        Weekend_Cost = weekend_Cost;
        Weekdays_Cost = weekdays_Cost;
        Weekddays = weekddays;
        Weekenddays = weekenddays;
        Percentage = percentage;
        Ugst = ugst;
        this.Cgst = cgst;
        this.Type = type;
        this.Sgst = sgst;
    }

    public String getDays() {
        return Days;
    }

    public void setDays(String days) {
        Days = days;
    }

    public String getWeekend_Cost() {
        return Weekend_Cost;
    }

    public void setWeekend_Cost(String weekend_Cost) {
        Weekend_Cost = weekend_Cost;
    }

    /**
     * getWeekdays and setWeekdays back the Weekddays field, not Weekdays_Cost, which has its own
     * accessors.
     */
    public String getWeekdays() {
        return Weekddays;
    }

    public void setWeekdays(String weekdays) {
        Weekddays = weekdays;
    }

    public String getWeekenddays() {
        return Weekenddays;
    }

    public void setWeekenddays(String weekenddays) {
        Weekenddays = weekenddays;
    }

    public String getWeekdays_Cost() {
        return Weekdays_Cost;
    }

    public void setWeekdays_Cost(String weekdays_Cost) {
        Weekdays_Cost = weekdays_Cost;
    }

    public String getPercentage() {
        return Percentage;
    }

    public void setPercentage(String percentage) {
        Percentage = percentage;
    }

    public String getUgst() {
        return Ugst;
    }

    public void setUgst(String ugst) {
        Ugst = ugst;
    }

    public String getSgst() {
        return Sgst;
    }

    public void setSgst(String sgst) {
        Sgst = sgst;
    }

    public String getCgst() {
        return Cgst;
    }

    public void setCgst(String cgst) {
        Cgst = cgst;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }
}
