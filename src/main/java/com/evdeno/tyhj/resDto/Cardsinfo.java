/*
 * One recognized card: its type plus a list of item entries.
 */
package com.evdeno.tyhj.resDto;

import java.util.List;

public class Cardsinfo {
    public List<Items> items;
    public String type;
}
