/*
 * Same shape as BankCardScanDto: recognized card entries plus a status message.
 */
package com.evdeno.tyhj.resDto;

import java.util.List;

public class DriveCardScanDto {

    public List<Cardsinfo> cardsinfo;
    public Message message;

}
