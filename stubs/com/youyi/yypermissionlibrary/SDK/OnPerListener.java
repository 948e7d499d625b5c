// Stand-in for the maker's permission library.
package com.youyi.yypermissionlibrary.SDK;

public interface OnPerListener {
    void result(boolean isSuccess, String arg1);
}
