package com.dorvezo.dyw.model.fragment;

import com.dorvezo.dyw.contract.fragment.MessageContract;

/**
 * Describe:   体验店
 */
public class ExperienceStoreModel implements MessageContract.Model {
}
