/*
 * Holds a card scan result: a list of recognized card entries plus a status message.
 */
package com.evdeno.tyhj.resDto;

import java.util.List;

public class BankCardScanDto {
    public List<Cardsinfo> cardsinfo;
    public Message message;


}
