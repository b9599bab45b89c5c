package app.util2

// Created once by DiagnosticsHelper's static setup, which calls nothing on it.
class AppUtils
