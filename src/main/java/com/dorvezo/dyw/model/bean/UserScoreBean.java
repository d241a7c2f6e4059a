package com.dorvezo.dyw.model.bean;

/**
 * Describe:老的我的积分
 */

public class UserScoreBean {
}
