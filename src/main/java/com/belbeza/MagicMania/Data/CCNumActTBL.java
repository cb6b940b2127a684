/*
 * Holds fixed tables of integer codes that other code reads by index; nothing here computes or
 * changes them. Each table is a run of consecutive values. Some names share one array object
 * instead of holding a copy: LevelNumTBL is InfoATBL, and EVTNULLACT repeats a single row six
 * times. Writing an element through one of those names changes what the other names see.
 */
package com.belbeza.MagicMania.Data;

public class CCNumActTBL {

    /**
     * Seventeen entries: 2 to 17 and then 19. Index 15 holds 17, index 16 holds 19, and no index
     * holds 18.
     */
    public static final int[]                 TESTNUMTBL = { 
                                                             2,  3,  4,  5, 
                                                             6,  7,  8,  9,
                                                             10, 11, 12, 13,
                                                             14, 15, 16, 17,
                                                             19
                                                         };

    /**
     * Twelve entries, 178 to 189. LevelNumTBL refers to this same array, so both names read and
     * write the same elements.
     */
    public static final int[]                InfoATBL    =  { 178, 179, 180, 181, 
                                                             182, 183, 184, 185,
                                                             186, 187, 188, 189 
                                                        };
    /**
     * Ten entries, 190 to 199, continuing right after InfoATBL's last value.
     */
    public static final int[]                InfoBTBL    =  { 190, 191, 192, 193, 
                                                             194, 195, 196, 197,
                                                             198, 199
                                                        };
    //I/F Number

    public static final int[]                LevelNumTBL    =   InfoATBL;
    /**
     * Eleven entries each, 201 to 211 here and 212 to 222 in TimeNumTBL, so the valid indexes are
     * 0 to 10.
     */
    public static final int[]                MoveNumTBL     =  { 201, 202, 203, 204, 205, 206, 207, 208, 209, 210, 211 };
    public static final int[]                TimeNumTBL     =  { 212, 213, 214, 215, 216, 217, 218, 219, 220, 221, 222 };
    /**
     * Eight rows of ten values. For r from 0 to 6, row r starts at 629 + 10·r, so row 2 starts at
     * 649. Row 7 repeats the values of row 6, so indexes 6 and 7 give the same numbers.
     */
    public static final int[][]              ClrScoreTBL    =  {
                                                                { 629, 630, 631, 632, 633, 634, 635, 636, 637, 638 },
                                                                { 639, 640, 641, 642, 643, 644, 645, 646, 647, 648 },
                                                                { 649, 650, 651, 652, 653, 654, 655, 656, 657, 658 },
                                                                { 659, 660, 661, 662, 663, 664, 665, 666, 667, 668 },
                                                                { 669, 670, 671, 672, 673, 674, 675, 676, 677, 678 },
                                                                { 679, 680, 681, 682, 683, 684, 685, 686, 687, 688 },
                                                                { 689, 690, 691, 692, 693, 694, 695, 696, 697, 698 },
                                                                { 689, 690, 691, 692, 693, 694, 695, 696, 697, 698 }
                                                            };
                                                            
    /**
     * Eleven entries each; ResultBNumTBL starts at 593, right after this table's 592.
     */
    public static final int[]                ResultANumTBL  =  { 582, 583, 584, 585, 586, 587, 588, 589, 590, 591, 592 };
    public static final int[]                ResultBNumTBL  =  { 593, 594, 595, 596, 597, 598, 599, 600, 601, 602, 603 };


    /**
     * The three task tables together form one unbroken run from 476 to 508, with eleven entries
     * each.
     */
    public static final int[]                TaskNumATBL    =  { 476, 477, 478, 479, 480, 481, 482, 483, 484, 485, 486 };
    public static final int[]                TaskNumBTBL    =  { 487, 488, 489, 490, 491, 492, 493, 494, 495, 496, 497 };
    public static final int[]                TaskNumCTBL    =  { 498, 499, 500, 501, 502, 503, 504, 505, 506, 507, 508 };

    //event info	    	    
    public static final int[]                EVTNULL00ACT    = { 0, 0, 0, 0,    0, 0, 0, 0,    0, 0, 0, 0,     0, 0, 0, 0,
                                                                 0, 0, 0, 0,    0, 0, 0, 0,    0, 0, 0, 0,     0, 0, 0, 0,
                                                                 0, 0, 0, 0,    0, 0, 0, 0,    0, 0, 0, 0,     0, 0, 0, 0,
                                                                 0, 0, 0, 0,    0, 0, 0, 0                                       };

    /**
     * Six rows that all refer to the one EVTNULL00ACT array of 56 zeros. Every row reads 0 at
     * indexes 0 to 55, and a write into one row shows up in all six.
     */
    public static final int[][]             EVTNULLACT      =  {  EVTNULL00ACT, EVTNULL00ACT, EVTNULL00ACT, EVTNULL00ACT, 
                                                                 EVTNULL00ACT, EVTNULL00ACT };

}
