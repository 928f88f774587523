/*
 * Wraps a payload in a ResultModel with code 200 and message "success".
 */
package com.zennerix.log.dal.utils;

import com.zennerix.util.dto.ResultModel;

public class ResultModelFactory {

    public static <T> ResultModel<T> SUCCESS(T data) {
        return new ResultModel<T>(200, "success", data);
    }
}
