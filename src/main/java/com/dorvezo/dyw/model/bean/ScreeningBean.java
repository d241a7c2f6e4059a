/*
 * Holds a set of filter choices: a start and end time, two sex checkboxes, selected treatments,
 * selected ages and the full treatment list. It implements Serializable, and serialization works
 * only if the Set, Map and List assigned to it are serializable themselves. Accessors read and
 * write the fields directly.
 */
package com.dorvezo.dyw.model.bean;

import java.io.Serializable;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ScreeningBean implements Serializable {

    private long startTime;//开始时间
    private long endTime;//结束时间
    private boolean isCheckedBoy;//是否选择男性
    private boolean isCheckedGril;//是否选择女性
    /**
     * The collection fields start null. Their getters return the stored objects, so changes made
     * through them alter this bean.
     */
    private Set<Integer> selectTreats;//选中的疗法
    private  Map<String , String> selectAges;// 选中的年龄
    private List<String> allTreats;


    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public boolean isCheckedBoy() {
        return isCheckedBoy;
    }

    /**
     * The setter for isCheckedBoy is named setCheckedBoy, the JavaBean form for a boolean
     * property.
     */
    public void setCheckedBoy(boolean checkedBoy) {
        isCheckedBoy = checkedBoy;
    }

    public boolean isCheckedGril() {
        return isCheckedGril;
    }

    public void setCheckedGril(boolean checkedGril) {
        isCheckedGril = checkedGril;
    }

    public Set<Integer> getSelectTreats() {
        return selectTreats;
    }

    public void setSelectTreats(Set<Integer> selectTreats) {
        this.selectTreats = selectTreats;
    }

    public  Map<String , String> getSelectAges() {
        return selectAges;
    }

    public void setSelectAges( Map<String , String> selectAges) {
        this.selectAges = selectAges;
    }

    public List<String> getAllTreats() {
        return allTreats;
    }

    public void setAllTreats(List<String> allTreats) {
        this.allTreats = allTreats;
    }

    @Override
    public String toString() {
        // allTreats is left out of this string.
        return "ScreeningBean{" +
                "startTime=" + startTime +
                ", endTime=" + endTime +
                ", isCheckedBoy=" + isCheckedBoy +
                ", isCheckedGril=" + isCheckedGril +
                ", selectTreats=" + selectTreats +
                ", selectAges=" + selectAges +
                '}';
    }
}
