// Stand-in for the maker's view SDK.
package com.youyi.yyviewsdklibrary;

public enum SignEnum {
    cyvidor
}
