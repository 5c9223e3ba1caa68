/*
 * Names the two kinds of main page sections: cameras and view grids.
 */
package com.valradex.mobile.features.mainpage.domain

enum class MainPageWidgetType {

    Cameras,
    ViewGrids;

}
