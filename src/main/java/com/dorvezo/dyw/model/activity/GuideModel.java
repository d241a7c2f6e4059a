/*
 * Implements GuideContract.Model without declaring any fields or methods of its own.
 */
package com.dorvezo.dyw.model.activity;

import com.dorvezo.dyw.contract.activity.GuideContract;

public class GuideModel implements GuideContract.Model {
}
