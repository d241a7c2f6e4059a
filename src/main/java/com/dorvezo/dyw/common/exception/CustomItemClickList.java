/*
 * Holds a nested listener interface whose single method receives one String id.
 */
package com.dorvezo.dyw.common.exception;

public class CustomItemClickList {

    public interface RecommendItemClick{

        void onReItemClick(String CustomId);

    }

}
