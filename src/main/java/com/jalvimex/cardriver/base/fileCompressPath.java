/*
 * Single-method callback that receives a path string and an integer.
 */
package com.jalvimex.cardriver.base;

public interface fileCompressPath {
    void CompressPath(String path,int num);
}
