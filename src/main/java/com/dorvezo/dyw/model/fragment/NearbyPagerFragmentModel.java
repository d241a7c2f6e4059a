/*
 * Empty model that fills the Model type of the nearby pager contract.
 */
package com.dorvezo.dyw.model.fragment;

import com.dorvezo.dyw.contract.fragment.NearbyPagerFragmentContract;

public class NearbyPagerFragmentModel implements NearbyPagerFragmentContract.Model {
}
