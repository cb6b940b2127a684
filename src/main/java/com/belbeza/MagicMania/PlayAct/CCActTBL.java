/*
 * Holds constant int tables and no methods, with each innermost array starting with a leading
 * value (JEWELS_NOR or JEWELS_CLR for the Node tables, a small number for the Eff tables) followed
 * by a run of ints. The Node tables are indexed [set][slot], or just [slot] for the Article
 * tables, and slot 6 of each row points at a separate Clr array while the other seven slots share
 * one normal array. Many rows alias the same array object, so writing into any element through one
 * row changes it for every row that references that array.
 */
package com.belbeza.MagicMania.PlayAct;

public class CCActTBL {
    /**
     * Leading value of the normal Node arrays; the Clr arrays start with JEWELS_CLR instead, so
     * element 0 tells the two layouts apart.
     */
    public static final int JEWELS_NOR = 1;
    public static final int JEWELS_CLR = 2;

    /**
     * After the leading JEWELS_NOR come three values stepping by 11 (23, 34, 45), and each
     * following letter shifts all three by one, so C00 holds 25, 36, 47.
     */
    public static final int[] NodeJewelA00 = {JEWELS_NOR, 23, 34, 45};
    /**
     * The second set steps by 7 instead, with one added per letter, so G01 ends at 738.
     */
    public static final int[] NodeJewelA01 = {JEWELS_NOR, 718, 725, 732};
    /**
     * Fifteen consecutive values follow JEWELS_CLR, and each letter's Clr run starts right after
     * the previous letter's, so B starts at 67 and C at 82.
     */
    public static final int[] NodeJewelAClr = {JEWELS_CLR, 52, 53, 54, 55, 56, 57, 58, 59, 60, 61, 62, 63, 64, 65, 66};
    /**
     * Indexed [set][slot] with set 0 or 1 and slot 0 to 7, and only slot 6 holds the Clr array;
     * both sets share that same NodeJewelAClr object.
     */
    public static final int[][][] NodeJewelA = {
        {
            NodeJewelA00,
            NodeJewelA00,
            NodeJewelA00,
            NodeJewelA00,
            NodeJewelA00,
            NodeJewelA00,
            NodeJewelAClr,
            NodeJewelA00,
        },
        {
            NodeJewelA01,
            NodeJewelA01,
            NodeJewelA01,
            NodeJewelA01,
            NodeJewelA01,
            NodeJewelA01,
            NodeJewelAClr,
            NodeJewelA01,
        },
    };

    public static final int[] NodeJewelB00 = {JEWELS_NOR, 24, 35, 46};
    public static final int[] NodeJewelB01 = {JEWELS_NOR, 719, 726, 733};
    public static final int[] NodeJewelBClr = {JEWELS_CLR, 67, 68, 69, 70, 71, 72, 73, 74, 75, 76, 77, 78, 79, 80, 81};
    /**
     * Same [2][8] shape as NodeJewelA, with NodeJewelBClr in slot 6 of both sets.
     */
    public static final int[][][] NodeJewelB = {
        {
            NodeJewelB00,
            NodeJewelB00,
            NodeJewelB00,
            NodeJewelB00,
            NodeJewelB00,
            NodeJewelB00,
            NodeJewelBClr,
            NodeJewelB00,
        },
        {
            NodeJewelB01,
            NodeJewelB01,
            NodeJewelB01,
            NodeJewelB01,
            NodeJewelB01,
            NodeJewelB01,
            NodeJewelBClr,
            NodeJewelB01,
        },

    };

    public static final int[] NodeJewelC00 = {JEWELS_NOR, 25, 36, 47};
    public static final int[] NodeJewelC01 = {JEWELS_NOR, 720, 727, 734};
    public static final int[] NodeJewelCClr = {JEWELS_CLR, 82, 83, 84, 85, 86, 87, 88, 89, 90, 91, 92, 93, 94, 95, 96};
    /**
     * Same layout again; set 0 rows all alias NodeJewelC00 and set 1 rows all alias NodeJewelC01.
     */
    public static final int[][][] NodeJewelC = {
        {
            NodeJewelC00,
            NodeJewelC00,
            NodeJewelC00,
            NodeJewelC00,
            NodeJewelC00,
            NodeJewelC00,
            NodeJewelCClr,
            NodeJewelC00,
        },
        {
            NodeJewelC01,
            NodeJewelC01,
            NodeJewelC01,
            NodeJewelC01,
            NodeJewelC01,
            NodeJewelC01,
            NodeJewelCClr,
            NodeJewelC01,
        },
    };

    public static final int[] NodeJewelD00 = {JEWELS_NOR, 26, 37, 48};
    public static final int[] NodeJewelD01 = {JEWELS_NOR, 721, 728, 735};
    public static final int[] NodeJewelDClr = {JEWELS_CLR, 97, 98, 99, 100, 101, 102, 103, 104, 105, 106, 107, 108, 109, 110, 111};
    public static final int[][][] NodeJewelD = {
        {
            NodeJewelD00,
            NodeJewelD00,
            NodeJewelD00,
            NodeJewelD00,
            NodeJewelD00,
            NodeJewelD00,
            NodeJewelDClr,
            NodeJewelD00,
        },
        {
            NodeJewelD01,
            NodeJewelD01,
            NodeJewelD01,
            NodeJewelD01,
            NodeJewelD01,
            NodeJewelD01,
            NodeJewelDClr,
            NodeJewelD01,
        },
    };

    public static final int[] NodeJewelE00 = {JEWELS_NOR, 27, 38, 49};
    public static final int[] NodeJewelE01 = {JEWELS_NOR, 722, 729, 736};
    public static final int[] NodeJewelEClr = {JEWELS_CLR, 112, 113, 114, 115, 116, 117, 118, 119, 120, 121, 122, 123, 124, 125, 126};
    /**
     * Slot 6 here is NodeJewelEClr, which NodeMagic below also reuses, so the two tables share
     * that array.
     */
    public static final int[][][] NodeJewelE = {
        {
            NodeJewelE00,
            NodeJewelE00,
            NodeJewelE00,
            NodeJewelE00,
            NodeJewelE00,
            NodeJewelE00,
            NodeJewelEClr,
            NodeJewelE00,
        },
        {
            NodeJewelE01,
            NodeJewelE01,
            NodeJewelE01,
            NodeJewelE01,
            NodeJewelE01,
            NodeJewelE01,
            NodeJewelEClr,
            NodeJewelE01,
        },
    };

    public static final int[] NodeJewelF00 = {JEWELS_NOR, 28, 39, 50};
    public static final int[] NodeJewelF01 = {JEWELS_NOR, 723, 730, 737};
    public static final int[] NodeJewelFClr = {JEWELS_CLR, 127, 128, 129, 130, 131, 132, 133, 134, 135, 136, 137, 138, 139, 140, 141};
    public static final int[][][] NodeJewelF = {
        {
            NodeJewelF00,
            NodeJewelF00,
            NodeJewelF00,
            NodeJewelF00,
            NodeJewelF00,
            NodeJewelF00,
            NodeJewelFClr,
            NodeJewelF00,
        },
        {
            NodeJewelF01,
            NodeJewelF01,
            NodeJewelF01,
            NodeJewelF01,
            NodeJewelF01,
            NodeJewelF01,
            NodeJewelFClr,
            NodeJewelF01,
        },
    };

    public static final int[] NodeJewelG00 = {JEWELS_NOR, 29, 40, 51};
    public static final int[] NodeJewelG01 = {JEWELS_NOR, 724, 731, 738};
    public static final int[] NodeJewelGClr = {JEWELS_CLR, 142, 143, 144, 145, 146, 147, 148, 149, 150, 151, 152, 153, 154, 155, 156};
    /**
     * NodeJewelGClr is also placed in slot 6 of the three Article tables.
     */
    public static final int[][][] NodeJewelG = {
        {
            NodeJewelG00,
            NodeJewelG00,
            NodeJewelG00,
            NodeJewelG00,
            NodeJewelG00,
            NodeJewelG00,
            NodeJewelGClr,
            NodeJewelG00,
        },
        {
            NodeJewelG01,
            NodeJewelG01,
            NodeJewelG01,
            NodeJewelG01,
            NodeJewelG01,
            NodeJewelG01,
            NodeJewelGClr,
            NodeJewelG01,
        },
    };

    /**
     * Unlike the jewel arrays, the values here do not follow the step of 11: after 30 comes 41
     * twice.
     */
    public static final int[] NodeMagic00 = {JEWELS_NOR, 30, 41, 41};
    /**
     * Every value after JEWELS_NOR is 41.
     */
    public static final int[] NodeMagic01 = {JEWELS_NOR, 41, 41, 41};
    /**
     * Same [2][8] shape as the jewel tables, but slot 6 reuses NodeJewelEClr rather than a Clr
     * array of its own.
     */
    public static final int[][][] NodeMagic = {
        {
            NodeMagic00,
            NodeMagic00,
            NodeMagic00,
            NodeMagic00,
            NodeMagic00,
            NodeMagic00,
            NodeJewelEClr,
            NodeMagic00,
        },
        {
            NodeMagic01,
            NodeMagic01,
            NodeMagic01,
            NodeMagic01,
            NodeMagic01,
            NodeMagic01,
            NodeJewelEClr,
            NodeMagic01,
        },
    };

    /**
     * Holds a single value after JEWELS_NOR; 31, 32 and 33 for A, B and C continue the run after
     * NodeMagic00's 30.
     */
    public static final int[] NodeArticleA00 = {JEWELS_NOR, 31};
    /**
     * One-dimensional, indexed by slot 0 to 7 only, with NodeJewelGClr in slot 6.
     */
    public static final int[][] NodeArticleA = {NodeArticleA00, NodeArticleA00, NodeArticleA00, NodeArticleA00, NodeArticleA00, NodeArticleA00, NodeJewelGClr, NodeArticleA00};
    public static final int[] NodeArticleB00 = {JEWELS_NOR, 32};
    public static final int[][] NodeArticleB = {NodeArticleB00, NodeArticleB00, NodeArticleB00, NodeArticleB00, NodeArticleB00, NodeArticleB00, NodeJewelGClr, NodeArticleB00};
    public static final int[] NodeArticleC00 = {JEWELS_NOR, 33};
    public static final int[][] NodeArticleC = {NodeArticleC00, NodeArticleC00, NodeArticleC00, NodeArticleC00, NodeArticleC00, NodeArticleC00, NodeJewelGClr, NodeArticleC00};

    /**
     * Twelve rows, each holding 4 and then fifteen values that climb nine steps and fall back six.
     * For example, the first row rises 876 to 884 and then descends 883 to 878.
     */
    public static final int[][] EffClr_HVTBL = {
        // 파이어
        {
            4,
            876, 877, 878, 879, 880, 881, 882, 883, 884, 883, 882, 881, 880, 879, 878,
        },
        // 아이스
        {
            4,
            885, 886, 887, 888, 889, 890, 891, 892, 893, 892, 891, 890, 889, 888, 887,
        },
        // 부쉬
        {
            4,
            894, 895, 896, 897, 898, 899, 900, 901, 902, 901, 900, 899, 898, 897, 896,
        },
        // 워터
        {
            4,
            903, 904, 905, 906, 907, 908, 909, 910, 911, 910, 909, 908, 907, 906, 905,
        },
        // 윈드
        {
            4,
            912, 913, 914, 915, 916, 917, 918, 919, 920, 919, 918, 917, 916, 915, 914,
        },
        // 스톤
        {
            4,
            921, 922, 923, 924, 925, 926, 927, 928, 929, 928, 927, 926, 925, 924, 923,
        },
        // 전체
        {
            4,
            930, 931, 932, 933, 934, 935, 936, 937, 938, 937, 936, 935, 934, 933, 932,
        },
        // 전체
        {
            4,
            930, 931, 932, 933, 934, 935, 936, 937, 938, 937, 936, 935, 934, 933, 932,
        },
        // 전체
        {
            4,
            930, 931, 932, 933, 934, 935, 936, 937, 938, 937, 936, 935, 934, 933, 932,
        },
        // 전체
        {
            4,
            930, 931, 932, 933, 934, 935, 936, 937, 938, 937, 936, 935, 934, 933, 932,
        },
        // 전체
        {
            4,
            930, 931, 932, 933, 934, 935, 936, 937, 938, 937, 936, 935, 934, 933, 932,
        },
        // 전체
        {
            4,
            930, 931, 932, 933, 934, 935, 936, 937, 938, 937, 936, 935, 934, 933, 932,
        },
        };


    /**
     * Leading 3 followed by thirty consecutive values, 753 to 782.
     */
    public static final int[] BombEffB_OTBL = {
        3,
        753, 754, 755, 756, 757, 758, 759, 760, 761, 762, 763, 764, 765, 766, 767, 768, 769, 770, 771, 772, 773, 774, 775, 776, 777, 778, 779, 780, 781, 782
    };

    /**
     * Leading 3 followed by twenty-eight consecutive values, 783 to 810.
     */
    public static final int[] MucusEff_OTBL = {
        3,
        783, 784, 785, 786, 787, 788, 789, 790, 791, 792, 793, 794, 795, 796, 797, 798, 799, 800, 801, 802, 803, 804, 805, 806, 807, 808, 809, 810
    };

    /**
     * Leading 4 followed by fifteen consecutive values, 832 to 846.
     */
    public static final int[] TimeTBL = {
        4,
        832, 833, 834, 835, 836, 837, 838, 839, 840, 841, 842, 843, 844, 845, 846
    };

    /**
     * Leading 6 followed by twenty-five consecutive values, 353 to 377.
     */
    public static final int[] EffMagicTBL = {
        6,
        353, 354, 355, 356, 357, 358, 359, 360, 361, 362, 363, 364, 365, 366, 367, 368, 369, 370, 371, 372, 373, 374, 375, 376, 377
    };

    /**
     * Leading 3 followed by thirty consecutive values, 947 to 976.
     */
    public static final int[] EffFallSpeciTBL = {
        3,
        947, 948, 949, 950, 951, 952, 953, 954, 955, 956, 957, 958, 959, 960, 961, 962, 963, 964, 965, 966, 967, 968, 969, 970, 971, 972, 973, 974, 975, 976
    };

    /**
     * Seven -1 entries follow the leading 3, and EffCLR_V00 below has the same contents in a
     * separate array.
     */
    public static final int[] EffCLR_H00 = {3, -1, -1, -1, -1, -1, -1, -1};
    /**
     * Both rows alias EffCLR_H00.
     */
    public static final int[][] EffCLR_H = {EffCLR_H00, EffCLR_H00};
    public static final int[] EffCLR_V00 = {3, -1, -1, -1, -1, -1, -1, -1};
    public static final int[][] EffCLR_V = {EffCLR_V00, EffCLR_V00};
    /**
     * Leading 1 and a single -1, shared by both rows of EffScrClr.
     */
    public static final int[] EffScrClr00 = {1, -1};
    public static final int[][] EffScrClr = {EffScrClr00, EffScrClr00};
    /**
     * A single value, 247, follows the leading 1.
     */
    public static final int[] EffMakeProp00 = {1, 247};
    public static final int[][] EffMakeProp = {EffMakeProp00, EffMakeProp00};
    /**
     * Contains only element 0 (3 here, 2 in EffCLRHV_B00), so no entry exists past index 0.
     */
    public static final int[] EffCLRHV_A00 = {3};
    public static final int[][] EffCLRHV_A = {EffCLRHV_A00, EffCLRHV_A00};
    public static final int[] EffCLRHV_B00 = {2};
    public static final int[][] EffCLRHV_B = {EffCLRHV_B00, EffCLRHV_B00};
    /**
     * Ten -1 entries follow the leading 4, and all three rows of EffScore alias this array.
     */
    public static final int[] EffScore00 = {4, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1};
    public static final int[][] EffScore = {EffScore00, EffScore00, EffScore00};
    /**
     * Lists 346 to 352 twice. EffMagic_B00 has the same fourteen values and differs only in
     * element 0 (6 instead of 2).
     */
    public static final int[] EffMagic_A00 = {2, 346, 347, 348, 349, 350, 351, 352, 346, 347, 348, 349, 350, 351, 352};
    public static final int[][] EffMagic_A = {EffMagic_A00, EffMagic_A00};
    public static final int[] EffMagic_B00 = {6, 346, 347, 348, 349, 350, 351, 352, 346, 347, 348, 349, 350, 351, 352};
    /**
     * A single row, so the only valid first index is 0.
     */
    public static final int[][] EffMagic_B = {EffMagic_B00};

    /**
     * Rows 0 and 2 hold just 3 and -1, while row 1 appends ten more values from 619 to 628.
     */
    public static final int[] EffRateStar00 = {3, -1};
    public static final int[] EffRateStar01 = {3, -1, 619, 620, 621, 622, 623, 624, 625, 626, 627, 628};
    public static final int[] EffRateStar02 = {3, -1};
    public static final int[][] EffRateStar = {EffRateStar00, EffRateStar01, EffRateStar02};

    /**
     * A single value, 176, follows the leading 3.
     */
    public static final int[] EffGetStar00 = {3, 176};
    public static final int[][] EffGetStar = {EffGetStar00, EffGetStar00};

    /**
     * Four rows all alias this one array holding 3 and 939.
     */
    public static final int[] EffPropStar00 = {3, 939};
    public static final int[][] EffPropStar = {EffPropStar00, EffPropStar00, EffPropStar00, EffPropStar00};

    /**
     * Leading 16 with two -1 entries, and all three rows alias this array.
     */
    public static final int[] EffCollectRes00 = {16, -1, -1};
    public static final int[][] EffCollectRes = {EffCollectRes00, EffCollectRes00, EffCollectRes00};

    /**
     * Eight consecutive values from 699 to 706 follow the leading 2.
     */
    public static final int[] EffCloneRes00 = {2, 699, 700, 701, 702, 703, 704, 705, 706};
    public static final int[][] EffCloneRes = {EffCloneRes00, EffCloneRes00};

    /**
     * Eighteen consecutive values from 811 to 828 follow the leading 2.
     */
    public static final int[] EffMucus00 = {2, 811, 812, 813, 814, 815, 816, 817, 818, 819, 820, 821, 822, 823, 824, 825, 826, 827, 828};
    public static final int[][] EffMucus = {EffMucus00};

    /**
     * Fourteen consecutive values from 739 to 752 follow the leading 3.
     */
    public static final int[] EffBomb_O00 = {3, 739, 740, 741, 742, 743, 744, 745, 746, 747, 748, 749, 750, 751, 752};
    public static final int[][] EffBomb_O = {EffBomb_O00};

    /**
     * A single value, 515, follows the leading 3.
     */
    public static final int[] EffMakeIce00 = {3, 515};
    public static final int[][] EffMakeIce = {EffMakeIce00};

    /**
     * Only a -1 follows the leading 3.
     */
    public static final int[] EffPrizeTime00 = {3, -1};
    public static final int[][] EffPrizeTime = {EffPrizeTime00};

    /**
     * The message tables from here to EffExcellent each pair one leading value with a single
     * entry, 450 through 460 in order.
     */
    public static final int[] EffNoMoreMove00 = {1, 450};
    public static final int[][] EffNoMoreMove = {EffNoMoreMove00};
    
    public static final int[] EffMovesBonus00 = {1, 451};
    public static final int[][] EffMovesBonus = {EffMovesBonus00};
    
    public static final int[] EffTimeBonus00 = {1, 452};
    public static final int[][] EffTimeBonus = {EffTimeBonus00};
    
    public static final int[] EffLastClear00 = {1, 453};
    public static final int[][] EffLastClear = {EffLastClear00};
    
    /**
     * The leading value here is 22 rather than 1, and two rows alias the array.
     */
    public static final int[] EffComplete00 = {22, 454};
    public static final int[][] EffComplete = {EffComplete00, EffComplete00};
    
    /**
     * The leading value is 128, and three rows alias this array.
     */
    public static final int[] EffFail00 = {128, 455};
    public static final int[][] EffFail = {EffFail00, EffFail00, EffFail00};
    
    public static final int[] EffGood00 = {1, 456};
    public static final int[][] EffGood = {EffGood00};
    
    public static final int[] EffGreat00 = {1, 457};
    public static final int[][] EffGreat = {EffGreat00};
    
    public static final int[] EffAwesome00 = {1, 458};
    public static final int[][] EffAwesome = {EffAwesome00};
    
    public static final int[] EffAmazing00 = {1, 459};
    public static final int[][] EffAmazing = {EffAmazing00};
    
    public static final int[] EffExcellent00 = {1, 460};
    public static final int[][] EffExcellent = {EffExcellent00};

    /**
     * Row 0 holds 513 and 514, while rows 1 and 2 both hold 511 and 512 in two separate arrays.
     */
    public static final int[] EffScrLock00 = {3, 513, 514};
    public static final int[] EffScrLock01 = {3, 511, 512};
    public static final int[] EffScrLock02 = {3, 511, 512};
    public static final int[][] EffScrLock = {EffScrLock00, EffScrLock01, EffScrLock02};
    
    /**
     * Thirteen consecutive values from 528 to 540 follow the leading 3.
     */
    public static final int[] EffScrIceA00 = {3, 528, 529, 530, 531, 532, 533, 534, 535, 536, 537, 538, 539, 540};
    public static final int[][] EffScrIceA = {EffScrIceA00};
    
    /**
     * The two rows split one consecutive run: row 0 covers 518 to 521 and row 1 continues from 522
     * to 527.
     */
    public static final int[] EffScrIceB00 = {4, 518, 519, 520, 521};
    public static final int[] EffScrIceB01 = {4, 522, 523, 524, 525, 526, 527};
    public static final int[][] EffScrIceB = {EffScrIceB00, EffScrIceB01};
    
    /**
     * Same contents as EffScrStoneA00 below (550 to 558 after a leading 6), kept as a distinct
     * array.
     */
    public static final int[] EffScrStone00 = {6, 550, 551, 552, 553, 554, 555, 556, 557, 558};
    public static final int[][] EffScrStone = {EffScrStone00};

    public static final int[] EffScrStoneA00 = {6, 550, 551, 552, 553, 554, 555, 556, 557, 558};
    public static final int[][] EffScrStoneA = {EffScrStoneA00};
    
    /**
     * Six consecutive values from 544 to 549 follow the leading 6.
     */
    public static final int[] EffScrStoneB00 = {6, 544, 545, 546, 547, 548, 549};
    public static final int[][] EffScrStoneB = {EffScrStoneB00};
    
    /**
     * Rows 0 and 1 hold three values after a leading 6. Rows 2 and 3 use a leading 10 and repeat
     * their first value, so row 2 reads 420, 420, 421, 422.
     */
    public static final int[] EffMouseEye00 = {6, 420, 421, 422};
    public static final int[] EffMouseEye01 = {6, 423, 424, 425};
    public static final int[] EffMouseEye02 = {10, 420, 420, 421, 422};
    public static final int[] EffMouseEye03 = {10, 423, 423, 424, 425};
    public static final int[][] EffMouseEye = {EffMouseEye00, EffMouseEye01, EffMouseEye02, EffMouseEye03};
}
