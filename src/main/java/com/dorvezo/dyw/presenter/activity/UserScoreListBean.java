/*
 * One entry of the user score list returned by getScoreList, held in public int fields.
 */
package com.dorvezo.dyw.presenter.activity;

public class UserScoreListBean {

    public int total_points;
    public int number;
    public int action;
    public int type;
    public int created_at;
    public int balance;
}
