package android.popper.app

// Created once by the static setup of HeaderReader and HttpExchange; they call nothing on it.
class Bootstrap
