package com.zennerix.util.dto;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * Stand-in for the maker's shared result wrapper, which no registry serves: a status code, a
 * message and the payload.
 */
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class ResultModel<T> {

    private int code;

    private String message;

    private T data;
}
