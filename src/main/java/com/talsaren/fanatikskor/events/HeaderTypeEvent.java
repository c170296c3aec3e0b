/*
 * Receivers must check which fields are set. The three header constructors leave sportType null,
 * and the SportType constructor leaves headerType and both titles null.
 */
package com.talsaren.fanatikskor.events;

import com.talsaren.fanatikskor.extensions.enums.SportType;
import com.talsaren.fanatikskor.fragments.navigation.HeaderFragment;

/**
 * Uygulamanın üst barı duruma göre değişime uğratılacak ise bu class'a ait objeyi yayınlamaktayız.
 */
public class HeaderTypeEvent {

    public HeaderFragment.HeaderType headerType;
    public String title;
    /**
     * Set only by the three-argument constructor and null otherwise.
     */
    public String mainTitle;
    public SportType sportType;

    public HeaderTypeEvent(HeaderFragment.HeaderType headerType){
        this.headerType = headerType;
        this.title = null;
        this.mainTitle = null;
    }

    public HeaderTypeEvent(HeaderFragment.HeaderType headerType, String title){
        this.headerType = headerType;
        this.title = title;
        this.mainTitle = null;
    }

    public HeaderTypeEvent(HeaderFragment.HeaderType headerType, String title, String mainTitle){
        this.headerType = headerType;
        this.title = title;
        this.mainTitle = mainTitle;
    }

    /**
     * Here headerType is left null, so a receiver that switches on headerType must handle null.
     */
    public HeaderTypeEvent(SportType sportType) {
        this.sportType = sportType;
    }
}
