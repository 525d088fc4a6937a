/*
 * Keeps a process-wide set of sheet IDs in a synchronized set, so add, check and remove may come
 * from different threads. An ID stays until removeSheetID is called.
 */
package com.ellalin.buyer.utils;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * 记录哪些单据的费用金额被手工改过，重新计算单据金额时据此保留所改的费用
 */
public class ExpenseAmoEditUtils {

    private static final Set<String> sSheetIDs = Collections.synchronizedSet(new HashSet<String>());

    public static void addSheetID(String sheetID) {
        // Adding an ID that is already present changes nothing.
        sSheetIDs.add(sheetID);
    }

    public static boolean containsSheetID(String sheetID) {
        return sSheetIDs.contains(sheetID);
    }

    public static void removeSheetID(String sheetID) {
        sSheetIDs.remove(sheetID);
    }
}
