package com.welmelor.bigRpg;
