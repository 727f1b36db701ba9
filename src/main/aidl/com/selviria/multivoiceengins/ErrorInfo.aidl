package com.selviria.multivoiceengins;

parcelable ErrorInfo;
